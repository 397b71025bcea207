// Stands in for the Linphone SDK (native SIP engine, not available here): what a Core tells its
// listeners. The stand-in calls them on the main thread.
package org.linphone.core;

public interface CoreListener {
    void onCallStateChanged(Core core, Call call, Call.State state, String message);

    void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState state, String message);
}
