/*
 * Shows a progress dialog built from a layout that cannot be cancelled, with a transparent window
 * background. The window is sized to 70% of the screen, and it shows the constructor's message
 * when that message is not blank.
 */
package com.syvirix.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.resources3.Layout;
import app.resources3.ResourceIds;

public class ProgressDialogFragment extends DialogFragment {

    private String message = "";
    TextView messageView;

    public ProgressDialogFragment(String message) {
        this.message = message;
    }

    public ProgressDialogFragment() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(Layout.layout_progress);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The title divider is looked up by its system name and is only recolored if this platform
        // has one.
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        messageView = (TextView) dialog.findViewById(ResourceIds.txtMsg);
        // A blank message, including the empty default, leaves the layout's own text in place.
        if (!message.trim().isEmpty()) {
            messageView.setText(message);
        }
        // On a 1080×1920 screen this gives a 756×1344 window, because the int cast truncates the
        // float product.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7F);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7F);
        // set height and width of progress dialog
        dialog.getWindow().setLayout(width, height);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
        dialog.show();
        return dialog;
    }

}
