// Stands in for the Linphone SDK (native SIP engine, not available here): state of a SIP REGISTER.
package org.linphone.core;

public enum RegistrationState {
    None, Progress, Ok, Cleared, Failed
}
