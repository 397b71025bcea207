// Stands in for the Linphone SDK (native SIP engine, not available here): why a call failed or ended.
package org.linphone.core;

public enum Reason {
    None, NoResponse, Forbidden, Declined, NotFound, NotAnswered, Busy, NotAcceptable, IOError, TemporarilyUnavailable
}
