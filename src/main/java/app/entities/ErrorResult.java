/*
 * Result describing an error with title, description, reason, detail and info strings.
 */
package app.entities;

public class ErrorResult extends BaseResult {

    String title = "";
    String description = "";
    String reason = "";
    String detail = "";
    String info = "";
    private Exception error = null;


    /**
     * Stores the exception here and also passes it to the base, so the inherited getError returns
     * it too.
     */
    @Override
    public void setError(Exception err) {
        error = err;
        super.setError(err);
    }


}
