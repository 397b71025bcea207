package listener;

/**
 * What a B2CApiClient call reports back, on the main thread, once its reply arrived: the parsed
 * model with its JSON text, a transport failure (one of the apiclient.ApiErrors codes), or a reply
 * whose ResponseCode is one of the account codes (see B2CApiClient.isResponseOk).
 *
 * Java, so that implementations may declare the texts nullable or not.
 */
public interface ApiCallback {
    void onSuccess(Object response, String jsonInString);

    void onFailure(String errorMessage);

    void onApiErrorResponse(String responseCode, String responseDescription);
}
