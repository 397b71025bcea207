/*
 * Abstract base for result objects carrying an optional exception plus code, source, message,
 * detail and hint strings. All strings start empty and the error starts null, so a fresh result
 * carries no exception.
 */
package app.entities;

public  abstract class BaseResult {

    private Exception error = null;
    private String code = "";
    private String source = "";
    private String message = "";
    private String detail = "";
    private String hint = "";


    public Exception getError() {
        return error;
    }

    public void setError(Exception err) {
        error = err;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSource() {
        return source;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMessage(String msg) {
        message = msg;
    }

    public String getMessage() {
        return message;
    }

}
