/*
 * Makes an editable text field use the secondary bold font, loaded from the app's assets.
 */
package com.syvirix.customfont

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.syvirix.utils.AppConfig

class EditTextBold : AppCompatEditText {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        applyCustomFont(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        applyCustomFont(context, attrs)
    }

    /**
     * This constructor skips applyCustomFont, so fields built from code alone keep the default
     * typeface.
     */
    constructor(context: Context?) : super(context!!)

    private fun applyCustomFont(context: Context?, attrs: AttributeSet?) {
        // No asset is loaded in the layout editor preview.
        if (!isInEditMode) {
            typeface = Typeface.createFromAsset(this.context.assets, AppConfig.secondaryBoldFont)
        }
    }
}
