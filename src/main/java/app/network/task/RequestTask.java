/*
 * Runs one SyncManager call on an AsyncTask background thread and hands the result to a
 * RequestCallback on the main thread. The constructor fixes the request object and RequestType;
 * doInBackground dispatches through runRequest, which casts the request to the type each case
 * expects, and onPostExecute forwards whatever came back to onSuccess.
 */
package app.network.task;

import android.content.Context;
import android.os.AsyncTask;

import listeners.RequestCallback;

import app.entities.AccountSettings;
import app.entities.CountryQuery;
import app.entities.DeviceConfig;
import app.entities.DidQuery;
import app.entities.SessionSettings;

import app.sync.SyncManager;

/**
 * Raw AsyncTask, so params, progress and result are all Object and the result reaches
 * onPostExecute unchecked.
 */
public class RequestTask extends AsyncTask {
    private RequestCallback callback;
    private Context context;
    private boolean enabled;
    /**
     * Its runtime class must match the case chosen by requestType, or runRequest throws
     * ClassCastException in doInBackground.
     */
    private Object request;
    private RequestType requestType;

    public static enum RequestType {
        ADD_GET_SERVICE_LIST_BY_SIP_USER_ID,
        EDIT_SERVICE_UPDATE_BY_SIP_USER_ID,
        DEL_SERVICE_UPDATE_BY_SIP_USER_ID,
        GET_COUNTRY,
        GET_DID_STATE_BY_SIP_USER_ID,
        GET_DID_LIST_BY_SIP_USER_ID,
        GETINCOMINGCALLRATESBYSIPUSERID,
        GETINTERNALCALLRATESBYSIPUSERID,
        DID_NUMBER_GET_DID_LIST_BY_SIPUSER_ID,
        GET_HOTLINE_DID_NUMBERS_CC_BY_SIP_USER_ID,
        GET_COUNTRY_BY_NUMBER
    }

    public RequestTask(Context context, RequestCallback apiCallback, Object request, RequestType requestType, boolean enabled) {
        this.callback = apiCallback;
        this.request = request;
        this.requestType = requestType;
        this.enabled = enabled;
        this.context = context;
    }

    @Override
    public void onPreExecute() {
    }

    /**
     * params is ignored, and each case returns directly, so no case falls through.
     */
    public Object runRequest(String... params) {
        SyncManager syncManager = SyncManager.getInstance(this.context);
        // Returned only from default, which no constant reaches, as every RequestType has a case;
        // a null requestType throws NullPointerException at the switch instead.
        Object obj = new Object();
        switch (this.requestType) {
            case ADD_GET_SERVICE_LIST_BY_SIP_USER_ID:
                return syncManager.addGetServiceList((SessionSettings) this.request);
            case EDIT_SERVICE_UPDATE_BY_SIP_USER_ID:
                return syncManager.editServiceUpdate((SessionSettings) this.request);
            case DEL_SERVICE_UPDATE_BY_SIP_USER_ID:
                return syncManager.deleteServiceUpdate((SessionSettings) this.request);
            case GET_COUNTRY:
                return syncManager.getCountry((CountryQuery) this.request);
            case GET_DID_STATE_BY_SIP_USER_ID:
                return syncManager.getDidState((DeviceConfig) this.request);
            case GET_DID_LIST_BY_SIP_USER_ID:
                return syncManager.getDidList((DidQuery) this.request);
            // This case, the internal-rates case and the hotline case pass null and ignore the
            // stored request.
            case GETINCOMINGCALLRATESBYSIPUSERID:
                return syncManager.getIncomingCallRates(null);
            case GETINTERNALCALLRATESBYSIPUSERID:
                return syncManager.getInternalCallRates(null);
            case DID_NUMBER_GET_DID_LIST_BY_SIPUSER_ID:
                return syncManager.getDidNumberDidList((DeviceConfig) this.request);
            case GET_HOTLINE_DID_NUMBERS_CC_BY_SIP_USER_ID:
                return syncManager.getHotlineDidNumbersCc(null);
            case GET_COUNTRY_BY_NUMBER:
                return syncManager.getCountryByNumber((AccountSettings) this.request);
            default:
                return obj;
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        return runRequest();
    }

    @Override
    public void onPostExecute(Object obj) {
        // callback must be non-null; the result is passed on unchanged, with no type check.
        this.callback.onSuccess(obj);
    }
}
