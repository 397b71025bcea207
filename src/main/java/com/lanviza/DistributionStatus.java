package com.lanviza;

/** The answer of a distribution check. */
public interface DistributionStatus {

    boolean isEnabled();

    boolean isAutoUpdateAvailable();

    String getAutoUpdateDownloadUrl();
}
