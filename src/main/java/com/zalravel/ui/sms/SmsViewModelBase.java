/*
 * Declares an empty abstract ViewModel base that holds no state.
 */
package com.zalravel.ui.sms;

import androidx.lifecycle.ViewModel;

public abstract class SmsViewModelBase extends ViewModel {
}
