package apiclient;

/**
 * The failure codes the REST client hands to onFailure in place of a text; Utils.showErrorToast
 * shows the string each one stands for.
 */
public final class ApiErrors {
    public static final String ERROR_SOMETHING_WENT_WRONG = "ERROR_SOMETHING_WENT_WRONG";
    public static final String ERROR_SERVER_NOT_REACHABLE = "ERROR_SERVER_NOT_REACHABLE";
    public static final String ERROR_CONNECTION_FAILED = "ERROR_CONNECTION_FAILED";
    public static final String ERROR_NO_INTERNET = "ERROR_NO_INTERNET";
    public static final String ERROR_DEFAULT = "ERROR_DEFAULT";

    private ApiErrors() {
    }
}
