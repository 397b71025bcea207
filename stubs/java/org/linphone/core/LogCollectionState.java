// Stands in for the Linphone SDK (native SIP engine, not available here).
package org.linphone.core;

public enum LogCollectionState {
    Disabled, Enabled, EnabledWithoutPreviousLogHandler
}
