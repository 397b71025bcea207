/*
 * Replaces a static Typeface field, found by name through reflection, with a font loaded from the
 * app's assets, so later reads of that field return the new font.
 */
package fonts

import android.content.Context
import android.graphics.Typeface
import java.lang.reflect.Field

object TypefaceOverride {

    private fun setTypefaceField(fieldName: String?, typeface: Typeface) {
        try {
            // An unknown field name raises NoSuchFieldException, which is printed and leaves
            // everything unchanged.
            val field = Typeface::class.java.getDeclaredField(fieldName)
            field.isAccessible = true
            // The null target means the field is set as a static field.
            field.set(null, typeface)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

    }

    fun overrideTypeface(context: Context, fieldName: String?, typefaceName: String?) {
        // The asset is loaded before the field lookup, so it is read even when no such field
        // exists.
        setTypefaceField(fieldName, Typeface.createFromAsset(context.assets, typefaceName))
    }


}
