/*
 * Installs a process-wide default uncaught-exception hook that tells the listener about the first
 * crash and forwards every exception to the handler it replaced. All state is static, so install
 * must run before the crash it should see.
 */
package com.lanviza.crash;

public class CrashHandler {

    /**
     * Set on the first uncaught exception and never cleared, so the listener hears of at most one
     * crash per process.
     */
    private static boolean crashing = false;
    private static Thread.UncaughtExceptionHandler originalHandler;
    private static Thread.UncaughtExceptionHandler fallbackHandler;
    private static CrashListener listener;

	private static final Thread.UncaughtExceptionHandler crashHandlerHook = new Thread.UncaughtExceptionHandler() {
		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
            CrashHandler.handleUncaught(thread, ex);
		}
	};

    public static boolean isCrashing() {
        return crashing;
    }

	/**
	 * Puts back the handler saved by the last install that replaced a different handler; it does
	 * nothing if none was saved.
	 */
	public static void restoreDefaultHandler() {
		if (originalHandler != null) {
			Thread.setDefaultUncaughtExceptionHandler(originalHandler);
		}
	}

    private static void handleUncaught(Thread thread, Throwable ex) {
        if (crashing) {
            // Already handling a crash: pass it on to the earlier handler
            // without notifying the listener again
            originalHandler.uncaughtException(thread, ex);
            return;
        }

        crashing = true;
        if (listener != null) {
            listener.didCrash(thread, ex);
        }
        originalHandler.uncaughtException(thread, ex);
    }

	public static void install(CrashListener listener) {
        CrashHandler.listener = listener;
		Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
		// When the hook is already the default, only the listener changes, so originalHandler
		// never becomes the hook itself and forwarding cannot loop back into it.
		if (currentHandler != crashHandlerHook) {
            fallbackHandler = originalHandler;
			originalHandler = currentHandler;
			Thread.setDefaultUncaughtExceptionHandler(crashHandlerHook);
		}
	}
}
