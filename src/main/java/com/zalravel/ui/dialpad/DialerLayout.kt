package com.zalravel.ui.dialpad

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Root container of the dial pad screen (dialer_digit_mvvm): top bar, number field, key pad and
 * call bar are laid out in it by their RelativeLayout rules.
 */
class DialerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr)
