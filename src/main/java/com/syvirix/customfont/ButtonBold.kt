/*
 * Gives a button a bold font loaded from the app's assets and the primary-dark background color.
 * The two- and three-argument constructors apply both in the same way, while the one-argument
 * constructor applies neither.
 */
package com.syvirix.customfont

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.resources3.AppResources.ColorResourceIds
import com.syvirix.utils.AppConfig

class ButtonBold : AppCompatButton {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyCustomFont(context, attrs)
        context.let { ContextCompat.getColor(it, ColorResourceIds.colorPrimaryDark) }.let { setBackgroundColor(it) }
    }

    private fun applyCustomFont(context: Context?, attrs: AttributeSet?) {
        // Skipped in the layout editor preview; otherwise each construction reads a new Typeface
        // from the assets path.
        if (!isInEditMode) {
            typeface = Typeface.createFromAsset(this.context.assets, AppConfig.tertiaryBoldFont)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        applyCustomFont(context, attrs)
        context.let { ContextCompat.getColor(it, ColorResourceIds.colorPrimaryDark) }
            .let { setBackgroundColor(it) }
    }

    constructor(context: Context?) : super(context!!)
}
