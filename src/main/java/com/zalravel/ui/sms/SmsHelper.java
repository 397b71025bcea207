/*
 * Declares an empty abstract base class with no members.
 */
package com.zalravel.ui.sms;

public abstract class SmsHelper {
}
