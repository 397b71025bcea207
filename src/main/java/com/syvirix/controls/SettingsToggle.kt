/*
 * Implements an on/off switch view whose state is kept in a preference store rather than in the
 * view. The constructor inflates the layout, applies the styled attributes, builds two slide
 * animators for the knob and then calls setState to show the stored value. A click reads the
 * stored boolean, slides the knob, cross-fades the two oval backgrounds and writes the inverted
 * value back. The animating flag is set by crossFade and cleared by CrossFadeListener, and it
 * blocks clicks until the fade-out ends.
 */
package com.syvirix.controls

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.prefs.PreferenceStore
import app.resources3.AppResources.DimenResourceIds
import app.resources3.AppResources.Layout
import app.resources3.AppResources.ResourceIds
import app.resources3.AppResources.StyleableIds

class SettingsToggle : LinearLayout, View.OnClickListener {

    var mContext: Context
    var layout: FrameLayout
    /**
     * True from the start of a cross-fade until the hidden view's fade-out ends; onClick ignores
     * clicks while it is set.
     */
    private var animating = false
    private var backgroundOvalOff: View
    var backgroundOvalOn: View
    var toggleCircle: View
    var textView: TextView
    private val animateToOff: ObjectAnimator
    private val animateToOn: ObjectAnimator
    /**
     * Key under which the on/off state is stored, read from the prefName attribute; it is null
     * when that attribute is absent.
     */
    private val prefName: String?
    private val prefStore: PreferenceStore
    /**
     * Toggle width in pixels; the knob travels between x = 0 and x = dimen / 2, so a width of 120
     * px gives an end position of 60.
     */
    var dimen = 0

    @JvmOverloads
    constructor(mContext: Context, attrs: AttributeSet? = null) : super(mContext, attrs) {
        this.mContext = mContext
        val inflater = mContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(Layout.settings_toggle, this, true)
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleableIds.SettingsToggle)
        val ovalResOff = typedArray.getString(StyleableIds.SettingsToggle_oval_background_off).toString()
        val ovalResOn = typedArray.getString(StyleableIds.SettingsToggle_oval_background_on).toString()
        prefName = typedArray.getString(StyleableIds.SettingsToggle_prefName)
        val text = typedArray.getString(StyleableIds.SettingsToggle_text).orEmpty()
        val textColor = typedArray.getString(StyleableIds.SettingsToggle_textColor)
        typedArray.recycle()
        backgroundOvalOff = findViewById(ResourceIds.background_oval_off)
        backgroundOvalOn = findViewById(ResourceIds.background_oval_on)
        toggleCircle = findViewById(ResourceIds.toggleCircle)
        textView = findViewById<View>(ResourceIds.text) as TextView
        layout = findViewById<View>(ResourceIds.layout) as FrameLayout
        // The oval attributes hold drawable names that are resolved to ids at runtime; an id of 0
        // means no drawable has that name, and the inflated background is kept.
        var id = resources.getIdentifier(ovalResOff, "drawable", this.mContext.packageName)
        if (id != 0) backgroundOvalOff.background = resources.getDrawable(id)
        id = resources.getIdentifier(ovalResOn, "drawable", this.mContext.packageName)
        if (id != 0) backgroundOvalOn.background = resources.getDrawable(id)
        textView.text = text
        if (textColor != null) textView.setTextColor(Color.parseColor(textColor))
        layout.setOnClickListener(this)
        dimen = resources.getDimensionPixelSize(DimenResourceIds.settings_toggle_width)
        // Both animators move the knob's x over 250 ms; integer division rounds an odd width down,
        // so 121 px gives an end position of 60.
        animateToOff =
            ObjectAnimator.ofFloat(toggleCircle, "x", (dimen / 2).toFloat(), 0f).setDuration(250)
        animateToOn =
            ObjectAnimator.ofFloat(toggleCircle, "x", 0f, (dimen / 2).toFloat()).setDuration(250)
        prefStore = PreferenceStore(context, "com.gisinc.androidexamples.androidtogglebutton")
        // Runs last because it reads dimen and prefStore, which are only set just above.
        setState()
    }

    /**
     * Fades showView in from alpha 0 and fades hideView out over the same duration in ms. Only the
     * fade-out gets a listener, so the view is set to GONE and the animating flag clears when the
     * hidden view finishes.
     */
    private fun crossFade(hideView: View, showView: View, duration: Int) {
        animating = true
        showView.alpha = 0f
        showView.visibility = View.VISIBLE
        showView.animate().alpha(1f)
            .setDuration(duration.toLong())
            .setListener(null)
        hideView.animate().alpha(0f)
            .setDuration(duration.toLong())
            .setListener(CrossFadeListener(hideView, this))
    }

    override fun onClick(view: View) {
        // Ignores the click while either slide or a cross-fade is running, so a quick double tap
        // cannot start opposite animations together.
        if (!animateToOff.isRunning && !animateToOn.isRunning && !animating) {
            val on = prefStore.getBoolean(prefName, false)
            if (on) {
                animateToOff.start()
                crossFade(backgroundOvalOn, backgroundOvalOff, 110)
            } else {
                animateToOn.start()
                crossFade(backgroundOvalOff, backgroundOvalOn, 400)
            }
            // Stores the new state straight after the animations start, so the next accepted click
            // reads the updated value.
            prefStore.putBoolean(prefName, !on)
        }
    }

    fun setState() {
        // In the layout editor no stored state is read, and the views stay as inflated.
        if (isInEditMode) { return }
        val on = prefStore.getBoolean(prefName, false)
        if (on) {
            // Places the knob directly without sliding; the 1 ms cross-fade makes the background
            // switch look instant.
            toggleCircle.x = (dimen / 2).toFloat()
            crossFade(backgroundOvalOff, backgroundOvalOn, 1)
        } else {
            toggleCircle.x = 0f
            crossFade(backgroundOvalOn, backgroundOvalOff, 1)
        }
    }

    /**
     * When the fade-out ends, hides the faded-out view and lets the toggle accept clicks again.
     */
    internal class CrossFadeListener(private val hiddenView: View, private val toggle: SettingsToggle) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            hiddenView.visibility = View.GONE
            toggle.animating = false
        }
    }

}
