// Stands in for the Linphone SDK (native SIP engine, not available here): SIP transports.
package org.linphone.core;

public enum TransportType {
    Udp, Tcp, Tls, Dtls
}
