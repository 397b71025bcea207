package com.zalravel.ui.sms;

import androidx.lifecycle.k0_2;

public final class SmsViewModel extends k0_2 {
}
