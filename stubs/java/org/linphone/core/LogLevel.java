// Stands in for the Linphone SDK (native SIP engine, not available here): log levels, lowest first.
package org.linphone.core;

public enum LogLevel {
    Debug, Trace, Message, Warning, Error, Fatal
}
