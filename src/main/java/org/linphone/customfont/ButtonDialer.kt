package org.linphone.customfont

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.syvirix.utils.AppConfig
import com.syvirix.utils.FontUtils

/** A numpad key in the app's regular font. */
class ButtonDialer : AppCompatButton {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        if (isInEditMode) return
        try {
            typeface = FontUtils.createTypeface(context, AppConfig.primaryRegularFont)
        } catch (e: RuntimeException) {
            // Without the font asset the system font stays.
        }
    }
}
