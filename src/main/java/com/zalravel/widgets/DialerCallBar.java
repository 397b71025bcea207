package com.zalravel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.resources3.Layout;
import app.resources3.ResourceIds;

/**
 * The bar under the dial pad: call, video call and erase buttons. Its buttons come from
 * dialpad_additional_buttons (ids dialButton, dialVideoButton, erase) unless the layout that holds
 * the bar already gives it children with those ids. A click on erase removes one digit, a long
 * click clears the number.
 */
public class DialerCallBar extends LinearLayout {

    /** What the dial screen does for the bar's buttons. */
    public interface OnDialActionListener {
        void placeCall();

        void placeVideoCall();

        void deleteChar();

        void deleteAll();
    }

    /** Set when the number was put in the dial pad from the call history (app-to-app call). */
    public static boolean callFromHistory = false;

    private OnDialActionListener listener;
    private View videoButton;
    private boolean videoEnabled = true;

    public DialerCallBar(Context context) {
        super(context);
    }

    public DialerCallBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialerCallBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (findViewById(ResourceIds.dialButton) == null) {
            LayoutInflater.from(getContext()).inflate(Layout.dialpad_additional_buttons, this, true);
        }
        View call = findViewById(ResourceIds.dialButton);
        if (call != null) {
            call.setOnClickListener(v -> {
                if (listener != null) listener.placeCall();
            });
        }
        videoButton = findViewById(ResourceIds.dialVideoButton);
        if (videoButton != null) {
            videoButton.setOnClickListener(v -> {
                if (listener != null && videoEnabled) listener.placeVideoCall();
            });
        }
        View erase = findViewById(ResourceIds.erase);
        if (erase != null) {
            erase.setOnClickListener(v -> {
                if (listener != null) listener.deleteChar();
            });
            erase.setOnLongClickListener(v -> {
                if (listener != null) listener.deleteAll();
                return true;
            });
        }
        setVideoEnabled(videoEnabled);
    }

    public void setOnDialActionListener(OnDialActionListener listener) {
        this.listener = listener;
    }

    /** Video calls can be placed only while the device and the settings allow them. */
    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
        if (videoButton != null) {
            videoButton.setEnabled(enabled);
            videoButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }
}
