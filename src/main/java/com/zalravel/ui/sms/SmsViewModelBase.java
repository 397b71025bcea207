package com.zalravel.ui.sms;

import androidx.lifecycle.k0_2;

public abstract class SmsViewModelBase extends k0_2 {
}
