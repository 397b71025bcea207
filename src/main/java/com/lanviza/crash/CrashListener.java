package com.lanviza.crash;

/** Told by CrashHandler of an uncaught exception, before the earlier handler gets it. */
public interface CrashListener {
    void didCrash(Thread thread, Throwable ex);
}
