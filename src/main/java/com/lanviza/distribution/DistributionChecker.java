/*
 * Asks a server whether distribution is enabled for a token, and passes the answer to a listener.
 * checkStatus builds request parameters from the token, fixed SDK version and platform values, and
 * the session's identifiers, then sends them through the HTTP client. The callback parses the JSON
 * reply into a DistributionStatusResult. Once a request is sent, the listener gets one result
 * whether the request succeeds or fails. A blank token or a null listener returns before any
 * request is made.
 */
package com.lanviza.distribution;

import android.text.TextUtils;

import com.lanviza.DistributionStatus;
import com.lanviza.DistributionStatusListener;
import com.lanviza.LogTag;
import com.lanviza.session.Session2;
import com.lanviza.network.client.HttpClient;
import com.lanviza.util.StringUtils;
import com.lanviza.library.http.HttpCallback;
import com.lanviza.library.http.HttpParams;

import org.json.JSONObject;

public class DistributionChecker implements DistributionCheck {

    private final Session2 session;
    private final HttpClient client;

    public DistributionChecker(final Session2 session,
                               final HttpClient client) {
        this.session = session;
        this.client = client;
    }

    @Override
    public void checkStatus(final String token, final DistributionStatusListener listener) {
        // An empty or null token ends the call here, so no request is sent and the listener is
        // never called.
        if (TextUtils.isEmpty(token)) {
            final String tag = LogTag.TAG;
            return;
        }

        // There is no listener to report to, so no request is sent.
        if (listener == null) {
            final String tag = LogTag.TAG;
            return;
        }

        final HttpParams params = new HttpParams();
        params.put(StringUtils.ParamKeys.TOKEN, token);
        params.put(StringUtils.ParamKeys.SDK_VERSION, "20230606-acbfa9c-1.12.31");
        params.put(StringUtils.ParamKeys.PLATFORM, String.valueOf(2));
        params.put(StringUtils.ParamKeys.APP_TOKEN, session.getAppToken());
        params.put(StringUtils.ParamKeys.SESSION_ID, session.getSessionId());
        params.put(StringUtils.ParamKeys.APP_VERSION, session.getAppVersion());
        params.put(StringUtils.ParamKeys.DEVICE_ID, session.getDeviceId());

        client.send(params, new HttpCallback() {
            @Override
            public void onSuccess(final String s) {
                // The result is created before parsing so a malformed reply still produces one.
                // Fields set before a parse error keep their values, and the rest stay at their
                // defaults.
                final DistributionStatusResult result = new DistributionStatusResult();
                try {
                    final JSONObject response = new JSONObject(s);
                    // getString throws when "status" is missing, which jumps to the catch and
                    // leaves enabled false and downloadUrl null.
                    result.setEnabled(StringUtils.ParamKeys.STATUS_ENABLED.equals(response.getString("status")));
                    // optString gives an empty string for a missing key, which makes
                    // isAutoUpdateAvailable return false.
                    result.setDownloadUrl(response.optString(StringUtils.ParamKeys.DOWNLOAD_URL));
                } catch (final Throwable ignored) {
                    final String tag = LogTag.TAG;
                }
                listener.onResponse(result);
            }

            @Override
            public void onFailure(final Throwable e, final String s) {
                // A failed request reports the default result: disabled and no download URL.
                listener.onResponse(new DistributionStatusResult());
            }
        });
    }

    private static final class DistributionStatusResult implements DistributionStatus {

        private boolean enabled = false;
        private String downloadUrl = null;

        void setDownloadUrl(final String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        @Override
        public boolean isAutoUpdateAvailable() {
            // Only a non-empty URL counts, so both null and "" give false.
            return !TextUtils.isEmpty(downloadUrl);
        }

        void setEnabled(final boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public String getAutoUpdateDownloadUrl() {
            return downloadUrl;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }
}
