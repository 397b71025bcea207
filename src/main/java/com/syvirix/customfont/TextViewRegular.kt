/*
 * Renders text in the primary regular font from the app's assets; the two- and three-argument
 * constructors load it.
 */
package com.syvirix.customfont

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.syvirix.utils.AppConfig

class TextViewRegular : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyCustomFont(context, attrs)
    }

    private fun applyCustomFont(context: Context?, attrs: AttributeSet?) {
        // No font is loaded in the layout editor preview, and the one-argument constructor never
        // reaches this check.
        if (!isInEditMode) {
            typeface = Typeface.createFromAsset(this.context.assets, AppConfig.primaryRegularFont)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        applyCustomFont(context, attrs)
    }

    constructor(context: Context?) : super(context!!)
}
