// Stands in for the Linphone SDK (native SIP engine, not available here): a CoreListener whose
// callbacks do nothing, to override only the ones needed (as the SDK's own stub does).
package org.linphone.core;

public class CoreListenerStub implements CoreListener {
    @Override
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }

    @Override
    public void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState state,
                                           String message) {
    }
}
