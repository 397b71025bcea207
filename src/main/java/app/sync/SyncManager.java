package app.sync;

import android.content.Context;

import com.syvirix.utils.AppConfig;
import com.syvirix.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.entities.AccountSettings;
import app.entities.BaseResult;
import app.entities.ContactRecord;
import app.entities.CountryQuery;
import app.entities.DeviceConfig;
import app.entities.DidQuery;
import app.entities.ExtraRecord;
import app.entities.MessageRecord;
import app.entities.SessionSettings;
import app.network.task.HybridHttp;
import app.prefs.PreferenceStore;
import entities.CountryByNumberResult;
import entities.DidNumberResult;

/**
 * The legacy service requests that RequestTask runs off the main thread. Each one is a form POST
 * (HybridHttp) to the backend address with ApiName, LoginID, the request's own fields and the
 * Checksum its caller computed. The result carries the reply's ResponseCode in message and the
 * whole reply JSON in code; a reply that is not JSON is reported through error.
 */
public class SyncManager {

    private static SyncManager instance;

    private final Context context;

    private SyncManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new SyncManager(context);
        }
        return instance;
    }

    // ---- service numbers (SessionSettings: sessionKey = service id, deviceName = the account's
    // number, userId = the service number, lastLogin = description, email = SIP user id,
    // token = checksum) ----

    public ExtraRecord addGetServiceList(SessionSettings request) {
        return post(new ExtraRecord(), "addGetServiceListBySIPUserID", serviceParams(request), request.getToken());
    }

    public ExtraRecord editServiceUpdate(SessionSettings request) {
        return post(new ExtraRecord(), "editServiceUpdateBySIPUserID", serviceParams(request), request.getToken());
    }

    public ExtraRecord deleteServiceUpdate(SessionSettings request) {
        return post(new ExtraRecord(), "delServiceUpdateBySIPUserID", serviceParams(request), request.getToken());
    }

    // ---- countries, states and DIDs ----

    public MessageRecord getCountry(CountryQuery request) {
        return post(new MessageRecord(), "getCountryList", new String[0], request.getHash());
    }

    /** DeviceConfig: serial = SIP user id, osName = type, model = country id, brand = the account's number. */
    public DidNumberResult getDidState(DeviceConfig request) {
        return post(new DidNumberResult(), "getDIDStateBySIPUserID", new String[]{
                "SIPUserID", request.getSerial(),
                "Type", request.getOsName(),
                "CountryID", request.getModel(),
                "MobileNumber", request.getBrand()}, request.getName());
    }

    public ContactRecord getDidList(DidQuery request) {
        return post(new ContactRecord(), "getDIDListBySIPUserID", new String[]{
                "SIPUserID", request.getSipUserId(),
                "Type", request.getType(),
                "StateCode", request.getStateCode(),
                "MobileNumber", request.getMobileNumber()}, request.getHash());
    }

    /** DeviceConfig as for getDidState, with version = the access number looked up. */
    public DidNumberResult getDidNumberDidList(DeviceConfig request) {
        return post(new DidNumberResult(), "didNumberGetDIDListBySIPUserID", new String[]{
                "SIPUserID", request.getSerial(),
                "Type", request.getOsName(),
                "CountryID", request.getModel(),
                "AccessNumber", request.getVersion(),
                "MobileNumber", request.getBrand()}, request.getName());
    }

    /** AccountSettings: phone = the number, countryCode = checksum. */
    public CountryByNumberResult getCountryByNumber(AccountSettings request) {
        return post(new CountryByNumberResult(), "getCountryByNumber", new String[]{
                "Number", request.getPhone()}, request.getCountryCode());
    }

    // ---- lists of the stored SIP user; no caller passes a request, so the checksum is made here ----

    public ExtraRecord getIncomingCallRates(Object request) {
        return postForSipUser("getIncomingCallRatesBySIPUserID");
    }

    public ExtraRecord getInternalCallRates(Object request) {
        return postForSipUser("getInternalCallRatesBySIPUserID");
    }

    public ExtraRecord getHotlineDidNumbersCc(Object request) {
        return postForSipUser("getHotlineDIDNumbersCCBySIPUserID");
    }

    private ExtraRecord postForSipUser(String apiName) {
        String sipUserId = new PreferenceStore(context, "HYBRID_DIALER").getSecureString("SIP_USER_ID", "");
        String checksum = Utils.hashString(AppConfig.prefsName + "|" + sipUserId + "|" + AppConfig.licenseKey);
        return post(new ExtraRecord(), apiName, new String[]{"SIPUserID", sipUserId}, checksum);
    }

    private static String[] serviceParams(SessionSettings request) {
        return new String[]{
                "SIPUserID", request.getEmail(),
                "IDService", request.getSessionKey(),
                "MobileNumber", request.getDeviceName(),
                "ServiceNumber", request.getUserId(),
                "Description", request.getLastLogin()};
    }

    /**
     * Posts ApiName, LoginID, the name/value pairs and Checksum, and fills result from the reply.
     */
    private <T extends BaseResult> T post(T result, String apiName, String[] params, String checksum) {
        StringBuilder body = new StringBuilder();
        body.append("ApiName=").append(encode(apiName));
        body.append("&LoginID=").append(encode(AppConfig.prefsName));
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(encode(params[i + 1]));
        }
        body.append("&Checksum=").append(encode(checksum));

        String reply = HybridHttp.post(context, AppConfig.apiKey, body.toString());
        try {
            JSONObject json = new JSONObject(reply);
            result.setMessage(json.optString("ResponseCode"));
            result.setCode(reply);
        } catch (JSONException e) {
            result.setError(e);
        }
        return result;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
