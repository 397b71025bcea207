package com.zalravel.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The message input of a chat. Tells its KeyboardListener about Enter and Tab, text changes,
 * the text being cleared, and when typing starts and stops (no change for a few seconds).
 */
public class EditMessage extends TextInputEditText {

    private static final long TYPING_TIMEOUT_MS = 3000;

    public interface KeyboardListener {
        /** True when the Enter press was handled (not inserted as a line break). */
        boolean onEnterPressed();

        void onTypingStarted();

        void onTypingStopped();

        void onTextDeleted();

        void onTextChanged();

        /** True when the Tab press was handled. */
        boolean onTabPressed(boolean repeated);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private KeyboardListener keyboardListener;
    private boolean typing = false;
    private boolean lastWasTab = false;

    private final Runnable typingStopped = () -> {
        if (typing && keyboardListener != null) {
            keyboardListener.onTypingStopped();
        }
        typing = false;
    };

    public EditMessage(Context context) {
        super(context);
    }

    public EditMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
        if (listener == null) {
            handler.removeCallbacks(typingStopped);
            typing = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyboardListener != null) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && !event.isShiftPressed() && keyboardListener.onEnterPressed()) {
                lastWasTab = false;
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_TAB && !event.isAltPressed()) {
                boolean handled = keyboardListener.onTabPressed(lastWasTab);
                lastWasTab = true;
                if (handled) {
                    return true;
                }
            } else {
                lastWasTab = false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (keyboardListener == null) {
            return;
        }
        keyboardListener.onTextChanged();
        handler.removeCallbacks(typingStopped);
        if (text.length() == 0) {
            if (typing) {
                keyboardListener.onTypingStopped();
            }
            typing = false;
            keyboardListener.onTextDeleted();
            return;
        }
        if (!typing) {
            typing = true;
            keyboardListener.onTypingStarted();
        }
        handler.postDelayed(typingStopped, TYPING_TIMEOUT_MS);
    }
}
