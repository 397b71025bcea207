package com.lanviza.distribution;

import com.lanviza.DistributionStatusListener;

/** Asks whether a build is distributed to testers, and whether an update is there to download. */
public interface DistributionCheck {

    void checkStatus(String token, DistributionStatusListener listener);
}
