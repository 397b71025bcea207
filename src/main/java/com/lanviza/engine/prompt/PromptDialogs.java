package com.lanviza.engine.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanviza.localization.factory.LocalizedStringsFactory;
import com.lanviza.localization.strings.LocalizedStrings;
import com.lanviza.util.app.DialogUtils;

/** The dialog of a prompt: its message, Open (the prompt's link) and Cancel. */
public final class PromptDialogs {

    public interface PromptDialogCallback {
        void open(Activity activity);

        void cancel();
    }

    private PromptDialogs() {
    }

    public static AlertDialog create(final Activity activity, String message, final PromptDialogCallback callback) {
        LocalizedStrings strings = LocalizedStringsFactory.create(activity);
        return DialogUtils.builder(activity)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(strings.get("Open"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.open(activity);
                    }
                })
                .setNegativeButton(strings.get("Cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.cancel();
                    }
                })
                .create();
    }
}
