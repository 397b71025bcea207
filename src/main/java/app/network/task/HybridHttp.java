/*
 * Sends a POST with a string body and returns the outcome as a string, catching every Exception. A
 * 200 response yields the body lines joined without their line breaks; any other status or a
 * caught exception yields a JSON object with ResponseDescription taken from a string resource and
 * ResponseCode from AppConfig. Each kind of failure maps to its own description and code, and the
 * connection is disconnected in finally on every path.
 */
package app.network.task;

import android.content.Context;

import com.syvirix.utils.AppConfig;
import com.syvirix.utils.LogKt;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import apiclient.ApiStrings;
import app.resources3.StringIds;

public abstract class HybridHttp {
    public static String post(Context context, String url, String body) {
        JSONObject jsonObject;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setReadTimeout(AppConfig.socketTimeoutMs);
            httpURLConnection.setConnectTimeout(AppConfig.readTimeoutMs);
            httpURLConnection.setRequestProperty("Accept", "application/json");
            httpURLConnection.setRequestProperty("User-Agent", "Android");
            httpURLConnection.setDoOutput(true);
            try (DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream())) {
            // The body must hold only chars up to U+00FF, since writeBytes sends just the low
            // eight bits of each char.
            dataOutputStream.writeBytes(body);
            dataOutputStream.flush();
            dataOutputStream.close();
            }
            // getResponseCode sends the request and reads the status line; a timeout here lands in
            // the SocketTimeoutException branch.
            int responseCode = httpURLConnection.getResponseCode();
            LogKt.verbose("Hybrid", "makeHTTPConnection Sending POST request to URL: " + url);
            LogKt.verbose("Hybrid", "makeHTTPConnection Post parameters: " + body);
            LogKt.verbose("Hybrid", "makeHTTPConnection HTTP STATUS: " + responseCode + ", HTTP MESSAGE: " + httpURLConnection.getResponseMessage());
            if (responseCode == 200) {
                // Lines are appended with no separator, so a multi-line body comes back as one
                // line; newlines between JSON tokens are only whitespace, so such JSON keeps its
                // meaning.
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()))) {
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuffer.append(readLine);
                }
                bufferedReader.close();
                LogKt.verbose("Hybrid", "makeHTTPConnection Response : " + stringBuffer.toString());
                return stringBuffer.toString();
                }
            }
            // Any status but 200, including other 2xx codes such as 201 or 204, falls through to
            // this internal-server-error result.
            jsonObject = new JSONObject();
            // The catch of Exception also covers a failing resource lookup, so the object returned
            // may be partly filled or empty.
            try {
                jsonObject.put("ResponseDescription", context.getResources().getString(StringIds.lbl_internal_server_error));
                jsonObject.put("ResponseCode", AppConfig.errorCodeServer);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return jsonObject.toString();
        } catch (SocketTimeoutException timeoutException) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("ResponseDescription", context.getResources().getString(StringIds.lbl_ServerNotReachable));
                jsonObject.put("ResponseCode", AppConfig.errorCodeNetwork);
            } catch (JSONException e3) {
                e3.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            return jsonObject.toString();
        } catch (IOException ioException) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("ResponseDescription", context.getResources().getString(StringIds.connection_faild_TO_Connect));
                jsonObject.put("ResponseCode", AppConfig.errorCodeConnectionFailed);
            } catch (JSONException e5) {
                e5.printStackTrace();
            } catch (Exception e6) {
                e6.printStackTrace();
            }
            return jsonObject.toString();
        } catch (Exception e7) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("ResponseDescription", context.getResources().getString(ApiStrings.error_default));
                jsonObject.put("ResponseCode", AppConfig.errorCodeUnknown);
            } catch (JSONException e8) {
                e8.printStackTrace();
            } catch (Exception e9) {
                e9.printStackTrace();
            }
            return jsonObject.toString();
        } finally {
            // Still null when new URL or openConnection failed before assignment.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
