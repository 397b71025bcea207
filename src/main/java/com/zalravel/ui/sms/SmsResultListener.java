/*
 * Callback interface that reports a success flag with an accompanying message.
 */
package com.zalravel.ui.sms;

public interface SmsResultListener {
    void onResult(boolean success, String message);
}
