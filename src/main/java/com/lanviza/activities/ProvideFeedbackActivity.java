package com.lanviza.activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bridgevoiceplutoep.R;
import com.lanviza.FeedbackVerifier;
import com.lanviza.feedback.FeedbackSender;
import com.lanviza.network.client.HttpClient;
import com.lanviza.util.StringUtils;
import com.lanviza.util.app.BundleRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * The feedback screen: the user writes a message (and an e-mail address) about the screen shown in
 * the screenshot, and Send stores the feedback with the screenshot and the session's data and
 * sends it to the SDK's backend (FeedbackSender). The data comes from the BundleRegistry bundle
 * whose number the intent carries.
 */
public class ProvideFeedbackActivity extends Activity {

    /** Whether the feedback screen is open. */
    public static boolean ACTIVE = false;

    /** What the feedback asks for besides the text. */
    public enum FeedbackRequestType {
        DONT_CARE,
        REQUESTING_SCREENSHOT,
        REQUESTING_VIDEO
    }

    /** What the current feedback asks for. */
    public static class FeedbackState {
        private FeedbackRequestType requestType;

        public FeedbackState(FeedbackRequestType requestType) {
            this.requestType = requestType;
        }

        public FeedbackRequestType getRequestType() {
            return requestType;
        }

        public void setRequestType(FeedbackRequestType requestType) {
            this.requestType = requestType;
        }
    }

    /** The bundle's entries sent with the feedback, under their own keys. */
    private static final String[] SENT_KEYS = {
            StringUtils.FeedbackKeys.SESSION_TOKEN, StringUtils.FeedbackKeys.SESSION_ID,
            StringUtils.FeedbackKeys.APP_ID, StringUtils.FeedbackKeys.DEVICE_ID, StringUtils.FeedbackKeys.USER_ID,
            StringUtils.FeedbackKeys.ELAPSED_SECONDS, StringUtils.FeedbackKeys.TIMESTAMP,
            StringUtils.FeedbackKeys.SCREEN_NAME, StringUtils.FeedbackKeys.PLATFORM_INFO, StringUtils.FeedbackKeys.STATE,
            StringUtils.FeedbackKeys.ORIENTATION, StringUtils.FeedbackKeys.DEVICE_INFO,
            StringUtils.FeedbackKeys.NETWORK_INFO, StringUtils.FeedbackKeys.LOCALE,
            StringUtils.FeedbackKeys.MEMORY_INFO, StringUtils.FeedbackKeys.BUILD_ID
    };

    private int bundleId;
    private HashMap<String, Object> bundle;
    private EditText emailField;
    private EditText messageField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACTIVE = true;
        bundleId = getIntent().getIntExtra(StringUtils.FeedbackKeys.REQUEST_TYPE, -1);
        bundle = BundleRegistry.getInstance().get(bundleId);
        if (bundle == null) {
            finish();
            return;
        }
        setContentView(R.layout.lanviza_activity_feedback);
        emailField = findViewById(R.id.lanviza_feedback_email);
        messageField = findViewById(R.id.lanviza_feedback_message);
        ImageView screenshotView = findViewById(R.id.lanviza_feedback_screenshot);
        Button sendButton = findViewById(R.id.lanviza_feedback_send);

        byte[] screenshot = (byte[]) bundle.get(StringUtils.FeedbackKeys.SCREENSHOT);
        if (screenshot != null) {
            screenshotView.setImageBitmap(BitmapFactory.decodeByteArray(screenshot, 0, screenshot.length));
        } else {
            screenshotView.setVisibility(View.GONE);
        }
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String email = emailField.getText().toString().trim();
        String message = messageField.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            messageField.setError(getString(R.string.lanviza_feedback_empty));
            return;
        }
        FeedbackVerifier verifier = (FeedbackVerifier) bundle.get(StringUtils.FeedbackKeys.VERIFIER);
        if (verifier != null && !verifier.verify(email, message)) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        for (String key : SENT_KEYS) {
            Object value = bundle.get(key);
            if (value != null) {
                data.put(key, String.valueOf(value));
            }
        }
        data.put("message", message);
        if (!email.isEmpty()) {
            data.put("email", email);
        }
        String appDataDir = getFilesDir().getAbsolutePath();
        FeedbackSender.saveFeedback(data, (byte[]) bundle.get(StringUtils.FeedbackKeys.SCREENSHOT), appDataDir);
        FeedbackSender.sendFeedback(appDataDir, (HttpClient) bundle.get(StringUtils.FeedbackKeys.HTTP_CLIENT));
        Toast.makeText(this, R.string.lanviza_feedback_sent, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ACTIVE = false;
        BundleRegistry.getInstance().release(bundleId);
    }
}
