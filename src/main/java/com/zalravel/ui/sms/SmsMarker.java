/*
 * Declares an empty interface with no methods or constants.
 */
package com.zalravel.ui.sms;

public interface SmsMarker {
}
