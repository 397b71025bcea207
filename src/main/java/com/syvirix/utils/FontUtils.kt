/*
 * Builds typefaces from files in the app's assets and applies one to every TextView in a view
 * tree. getTypeface and loadTypeface both just call createTypeface, so each call loads a new
 * Typeface.
 */
package com.syvirix.utils

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

abstract class FontUtils {
    companion object {
        /** The other files also reach these helpers as FontUtils.helper. */
        val helper: Companion get() = this

        // Method to create typeface
        @JvmStatic
        fun createTypeface(context: Context, font: String?): Typeface {
            // font is a path inside assets; Typeface.createFromAsset throws if that asset cannot
            // be found.
            return Typeface.createFromAsset(context.assets, font)
        }

        @JvmStatic
        fun getTypeface(context: Context, font: String?): Typeface = createTypeface(context, font)

        @JvmStatic
        fun loadTypeface(context: Context, font: String?): Typeface = createTypeface(context, font)

        @JvmStatic
        fun applyTypeface(view: View?, typeface: Typeface?) {
            // Recurses into each child of a ViewGroup, so nested layouts are covered; null and any
            // other kind of view are left unchanged.
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    applyTypeface(view.getChildAt(i), typeface)
                }
            } else if (view is TextView) {
                view.setTypeface(typeface)
            }
        }
    }
}
