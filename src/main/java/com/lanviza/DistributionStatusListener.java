package com.lanviza;

/** Told the answer of a distribution check. */
public interface DistributionStatusListener {

    void onResponse(DistributionStatus status);
}
