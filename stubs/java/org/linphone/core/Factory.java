// Stands in for the Linphone SDK (native SIP engine, not available here): the entry point that
// makes configs, cores, addresses and credentials, and holds the logging settings.
package org.linphone.core;

import android.content.Context;

import java.io.File;

public class Factory {
    private static Factory instance;

    private final LoggingService loggingService = new LoggingService(this);
    private volatile String loggerDomain = "linphone";
    private volatile boolean logcatLogs = true;
    private volatile LogCollectionState logCollection = LogCollectionState.Disabled;
    private volatile String logCollectionPath;

    private Factory() {
    }

    public static synchronized Factory instance() {
        if (instance == null) instance = new Factory();
        return instance;
    }

    public LoggingService getLoggingService() {
        return loggingService;
    }

    public void setLoggerDomain(String domain) {
        loggerDomain = domain;
    }

    public String getLoggerDomain() {
        return loggerDomain;
    }

    public void enableLogcatLogs(boolean enable) {
        logcatLogs = enable;
    }

    boolean logcatLogsEnabled() {
        return logcatLogs;
    }

    public void enableLogCollection(LogCollectionState state) {
        logCollection = state;
    }

    public void setLogCollectionPath(String path) {
        logCollectionPath = path;
    }

    /** The file collected logs go to, or null while collection is off. */
    File logCollectionFile() {
        if (logCollection == LogCollectionState.Disabled || logCollectionPath == null) return null;
        return new File(logCollectionPath, "linphone1.log");
    }

    public Config createConfigWithFactory(String path, String factoryPath) {
        return new Config(path, factoryPath);
    }

    public Core createCoreWithConfig(Config config, Context context) {
        return new Core(config, context);
    }

    /** Null when the text is not a SIP address. */
    public Address createAddress(String address) {
        return Address.parse(address);
    }

    public AuthInfo createAuthInfo(String username, String userid, String passwd, String ha1, String realm,
                                   String domain) {
        return new AuthInfo(username, userid, passwd, ha1, realm, domain);
    }
}
