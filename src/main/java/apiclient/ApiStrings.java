package apiclient;

import app.resources3.StringIds;

/** String resources for the REST client's failures. */
public final class ApiStrings {
    /** The text shown for a failure that names no cause. */
    public static final int error_default = StringIds.lbl_something_went_wrong;

    private ApiStrings() {
    }
}
