/*
 * Stand-in for Google Play services' GoogleApiClient (play-services-base), which connects to the
 * Play services app, and this machine has none. Only what the app calls (ShareLocationActivity):
 * the Builder with the API and the listeners, connect and disconnect. The client connects at once,
 * as to a phone's Play services app: its callbacks hear onConnected on the main thread. What was
 * requested through it (LocationServices' location updates) stops when it disconnects.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {}

    public interface OnConnectionFailedListener extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {}

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private boolean connected;

    /** Run at disconnect: each undoes something requested through this client. */
    public final List<Runnable> onDisconnect = new ArrayList<>();

    /** The served client classes (GoogleApi's, which FusedLocationProviderClient is) extend this one. */
    public GoogleApiClient() {
        this(null, new ArrayList<>());
    }

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected) return;
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) for (ConnectionCallbacks c : callbacks) c.onConnected(null);
        });
    }

    public void disconnect() {
        connected = false;
        for (Runnable undo : onDisconnect) undo.run();
        onDisconnect.clear();
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        /** The connection does not fail here, so the listener is never told. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }
}
