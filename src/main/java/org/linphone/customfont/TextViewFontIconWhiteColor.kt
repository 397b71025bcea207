package org.linphone.customfont

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.syvirix.utils.FontUtils

/** A call-screen icon: a glyph of the app's icon font (assets/fonts/app-icon-font.ttf), white. */
class TextViewFontIconWhiteColor : AppCompatTextView {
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
        setTextColor(Color.WHITE)
        try {
            typeface = FontUtils.createTypeface(context, "fonts/app-icon-font.ttf")
        } catch (e: RuntimeException) {
            // Without the font asset the glyph codes show as plain text.
        }
    }
}
