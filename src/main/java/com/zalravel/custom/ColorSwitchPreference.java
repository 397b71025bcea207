/*
 * Tints the switch of a settings row so its on state uses a theme color saved in shared
 * preferences, while its off and disabled states use fixed color resources. When the row is bound,
 * findSwitch walks the row's views to locate the Switch, and onBindView keeps it in switchView.
 * applyColors then tints the thumb and track for the current checked and enabled state. A
 * checked-change listener calls applyColors again on every toggle. applyColors reads switchView,
 * so it only works after onBindView has found a Switch.
 */
package com.zalravel.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import app.resources3.ColorResourceIds;

public class ColorSwitchPreference extends SwitchPreference {
    /**
     * Set on each bind. It stays null when the bound row contains no Switch, and then no tinting
     * or listener is installed.
     */
    Switch switchView;
    SharedPreferences sharedPreferences;

    public ColorSwitchPreference( Context context) {
        super(context);
    }

    public ColorSwitchPreference( Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ColorSwitchPreference( Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public ColorSwitchPreference( Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    protected void onBindView( View view) {
        super.onBindView(view);
        // The cast requires the bound row view to be a ViewGroup; any other View throws
        // ClassCastException here.
        Switch findSwitch = findSwitch((ViewGroup) view);
        this.switchView = findSwitch;
        if (findSwitch != null) {
            boolean isChecked = findSwitch.isChecked();
            applyColors(isChecked, this.switchView.isEnabled());
            // Each bind installs a fresh listener on the Switch it found, replacing any listener
            // that Switch already had, so the tint follows later toggles without a rebind.
            this.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    applyColors(z, switchView.isEnabled());
                }
            });

        }
    }

    private void applyColors(boolean isChecked, boolean isEnabled) {
        try {
            // Mode 0 is Context.MODE_PRIVATE. When no value has been saved, "theme_color_key"
            // falls back to the colorPrimary resource. theme_primary and theme_primary_track read
            // the same key, so a checked thumb and track get the same tint.
            sharedPreferences = getContext().getSharedPreferences("settings_data", 0);
            int theme_primary = sharedPreferences.getInt("theme_color_key", ContextCompat.getColor(getContext(), ColorResourceIds.colorPrimary));

            int color_trackChecked = ContextCompat.getColor(getContext(), ColorResourceIds.color_thumbUnchecked);
            int theme_primary_track =   sharedPreferences.getInt("theme_color_key", ContextCompat.getColor(getContext(), ColorResourceIds.colorPrimary));
            int color_thumbUnchecked =  ContextCompat.getColor(getContext(), ColorResourceIds.color_trackUnchecked);

            // MULTIPLY multiplies each channel of the drawable by the filter color, so the result
            // also depends on the drawable's own color. When enabled and unchecked, the thumb gets
            // the color_thumbUnchecked resource and the track gets color_trackUnchecked.
            if (isEnabled) {
                if (isChecked) {
                    switchView.getThumbDrawable().setColorFilter(theme_primary, PorterDuff.Mode.MULTIPLY);
                    switchView.getTrackDrawable().setColorFilter(theme_primary_track, PorterDuff.Mode.MULTIPLY);
                } else {
                    switchView.getThumbDrawable().setColorFilter(color_trackChecked, PorterDuff.Mode.MULTIPLY);
                    switchView.getTrackDrawable().setColorFilter(color_thumbUnchecked, PorterDuff.Mode.MULTIPLY);
                }
                return;
            }
            // The disabled state ignores isChecked. It uses the same two resources as the
            // enabled-unchecked case, with thumb and track the other way round.
            switchView.getThumbDrawable().setColorFilter(ContextCompat.getColor(getContext(), ColorResourceIds.color_trackUnchecked), PorterDuff.Mode.MULTIPLY);
            switchView.getTrackDrawable().setColorFilter(ContextCompat.getColor(getContext(), ColorResourceIds.color_thumbUnchecked), PorterDuff.Mode.MULTIPLY);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches pre-order, depth-first: children are checked in index order, and a nested group is
     * searched fully before its later siblings, so the first Switch met is returned. Returns null
     * when there is none.
     */
    private Switch findSwitch( ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof Switch) {
                return (Switch) childAt;
            }
            if (childAt instanceof ViewGroup) {
                Switch findSwitch = findSwitch((ViewGroup) childAt);
                if (findSwitch != null) {
                    return findSwitch;
                }
            }
        }
        return null;
    }
}
