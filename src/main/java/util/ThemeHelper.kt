package util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Styles the dialer from resources looked up by name in the app's package (drawables, dimens,
 * colors). A name the app does not define leaves that view as its layout made it.
 */
class ThemeHelper private constructor(private val context: Context) {
    private val resources = context.resources
    private val packageName = context.packageName

    private fun id(name: String, type: String): Int = resources.getIdentifier(name, type, packageName)

    fun getDrawable(name: String): Drawable? {
        val id = id(name, "drawable")
        return if (id == 0) null else ContextCompat.getDrawable(context, id)
    }

    fun setBackground(view: View, name: String) {
        getDrawable(name)?.let { view.background = it }
    }

    fun applyBackground(view: View, name: String) = setBackground(view, name)

    fun setImage(view: ImageView, name: String) {
        getDrawable(name)?.let { view.setImageDrawable(it) }
    }

    /** Sets all four margins to the dimen [name]. */
    fun setMargins(view: View, name: String) {
        val id = id(name, "dimen")
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (id == 0) return
        val margin = resources.getDimensionPixelSize(id)
        params.setMargins(margin, margin, margin, margin)
        view.layoutParams = params
    }

    fun applyMargin(view: View, name: String) = setMargins(view, name)

    /** Sets the size from the dimens "[name]_width" and "[name]_height", each where defined. */
    fun setDimensions(view: View, name: String) {
        val params = view.layoutParams ?: return
        val width = id(name + "_width", "dimen")
        val height = id(name + "_height", "dimen")
        if (width != 0) params.width = resources.getDimensionPixelSize(width)
        if (height != 0) params.height = resources.getDimensionPixelSize(height)
        if (width != 0 || height != 0) view.layoutParams = params
    }

    fun setTextColor(view: TextView, name: String) {
        val id = id(name, "color")
        if (id != 0) view.setTextColor(ContextCompat.getColor(context, id))
    }

    companion object {
        /**
         * The helper when the app carries a dialer theme (its key background "btn_dial"); null
         * without a context or a theme, and the dialer keeps the look its layout gives it.
         */
        @JvmStatic
        fun getInstance(context: Context?): ThemeHelper? =
            context?.let { ThemeHelper(it) }?.takeIf { it.id("btn_dial", "drawable") != 0 }

        /** Gives the dialer's call bar its themed background. */
        @JvmStatic
        fun styleCallBar(callBar: View) {
            getInstance(callBar.context)?.setBackground(callBar, "dialer_callbar_background")
        }
    }
}
