/*
 * Declares an empty, final ViewModel subclass that holds no state.
 */
package com.zalravel.ui.sms;

import androidx.lifecycle.ViewModel;

public final class SmsViewModel extends ViewModel {
}
