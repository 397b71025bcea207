package listeners;

/**
 * Receives what a legacy service request (app.network.task.RequestTask) returned, on the main
 * thread: one of the app.entities results, whose message holds the response code.
 */
public interface RequestCallback {
    void onSuccess(Object responseEntity);
}
