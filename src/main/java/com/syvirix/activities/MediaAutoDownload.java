/*
 * Builds a settings screen with four spinners, for images, video, audio and documents, that each
 * offer the same three localized download choices, plus a custom action bar whose back label
 * closes the screen. onCreate sets the layout, fills downloadOptions, inflates and styles the
 * action-bar view, and then calls initViews. initViews builds the spinner adapter from
 * downloadOptions, so it has to run after that array is filled. An icon font from the app assets
 * is applied to the action bar and detail views.
 */
package com.syvirix.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.resources3.Layout;
import app.resources3.ResourceIds;
import app.resources3.StringIds;

import com.zalravel.ui.XmppActivity;
import com.syvirix.MyApplication;
import com.syvirix.utils.FontUtils;

public class MediaAutoDownload extends XmppActivity {

    protected Button saveButton;
    protected RelativeLayout actionBarLayout;
    protected Spinner imagesSpinner;
    protected Spinner videoSpinner;
    protected Spinner audioSpinner;
    protected Spinner docSpinner;
    protected LinearLayout detailLayout;
    protected TextView titleView;
    protected TextView backView;

    /**
     * Stays null until onCreate fills it, and initViews passes it straight to the adapter, so the
     * order of those two steps matters.
     */
    private String[] downloadOptions = null;

    @Override
    protected void refreshUiReal() {
    }

    private void initViews() {
        imagesSpinner = (Spinner) findViewById(ResourceIds.spinnerImages);
        videoSpinner = (Spinner) findViewById(ResourceIds.spinnerVideo);
        audioSpinner = (Spinner) findViewById(ResourceIds.spinnerAudio);
        docSpinner = (Spinner) findViewById(ResourceIds.spinnerDoc);
        detailLayout = (LinearLayout) findViewById(ResourceIds.sub_detail);

        // A single adapter is shared by all four spinners, so every spinner lists the same options
        // at the same positions, and the same item layout is used for both the closed and the
        // drop-down views.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, Layout.spinner_custom_item, downloadOptions);
        adapter.setDropDownViewResource(Layout.spinner_custom_item);

        imagesSpinner.setAdapter(adapter);
        videoSpinner.setAdapter(adapter);
        audioSpinner.setAdapter(adapter);
        docSpinner.setAdapter(adapter);

        saveButton = (Button) findViewById(ResourceIds.btnSave);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.showMessage(MediaAutoDownload.this,getResources().getString(StringIds.lbl_settings_saved_successfully));
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(Layout.media_auto_download);

        // This array order fixes the spinner positions: lbl_never is 0, lbl_wifi is 1 and
        // lbl_wificelular is 2.
        downloadOptions = new String[]{getString(StringIds.lbl_never),
                getString(StringIds.lbl_wifi),
                getString(StringIds.lbl_wificelular),
        };


        // Inflated with a null parent because it is not attached here; it is handed to the action
        // bar below.
        View customView = LayoutInflater.from(this).inflate(Layout.actionbar_customviewsettings, null);
        backView = customView.findViewById(ResourceIds.tvBack);
        titleView = customView.findViewById(ResourceIds.tvTitle);
        titleView.setText(getString(StringIds.media_auto_download));

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Looked up in the activity's content view, while the typeface call below searches
        // customView for the same id.
        actionBarLayout = (RelativeLayout) findViewById(ResourceIds.llActionbar);
        Typeface mTypeface = FontUtils.createTypeface(getApplicationContext(), "fonts/app-icon-font.ttf");
        FontUtils.applyTypeface(customView.findViewById(ResourceIds.llActionbar), mTypeface);
        FontUtils.applyTypeface(findViewById(ResourceIds.sub_detail), mTypeface);
        final ActionBar ab = getSupportActionBar();

        // getSupportActionBar returns null when the theme has no action bar, and then the custom
        // view and its back label are never shown.
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
            ab.setElevation(0);
            ab.setDisplayShowCustomEnabled(true);

            ab.setCustomView(customView);
        }

        // Runs last so that downloadOptions is already set when the adapter is built.
        initViews();
    }

    @Override
    protected void onBackendConnected() {
    }
}
