package com.lanviza.util.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** Builds, finishes and dismisses the SDK's dialogs. */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static AlertDialog.Builder builder(Activity activity) {
        return new AlertDialog.Builder(activity);
    }

    /** After show: links in the message open when tapped. */
    public static void configure(AlertDialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** Dismisses a dialog whose window may already be gone. */
    public static void dismiss(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // its activity has gone
        }
    }
}
