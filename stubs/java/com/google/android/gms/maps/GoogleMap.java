/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps), which the Play services app's maps
 * renderer draws; this machine has none. The map is MapFragment's text view, which says what a
 * map would show: where the camera looks, and the info window (title, snippet) of the marker
 * showing one. Only what the app calls.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final TextView view;
    private CameraUpdate camera;
    private Marker infoWindow;
    private boolean buildingsEnabled;
    private boolean myLocationEnabled;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
        draw();
    }

    public void clear() {
        infoWindow = null;
        draw();
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, marker -> {
            infoWindow = marker;
            draw();
        });
    }

    /** The map is loaded at once; the callback hears it on the main thread. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
    }

    private void draw() {
        StringBuilder text = new StringBuilder();
        if (camera != null) text.append(camera.target.latitude).append(", ").append(camera.target.longitude);
        if (infoWindow != null) {
            if (infoWindow.getTitle() != null) text.append('\n').append(infoWindow.getTitle());
            if (infoWindow.getSnippet() != null && !infoWindow.getSnippet().isEmpty()) text.append('\n').append(infoWindow.getSnippet());
        }
        view.setText(text);
    }
}
