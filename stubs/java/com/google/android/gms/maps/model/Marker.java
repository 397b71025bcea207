/*
 * Stand-in for Google Maps' Marker (play-services-maps; see GoogleMap): a marker placed from its
 * options, whose info window (title and snippet) the map shows while it is open.
 */
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final String title;
    private final String snippet;
    private final Consumer<Marker> infoWindow;

    /** infoWindow hears this marker when its info window opens, null when the marker goes. */
    public Marker(MarkerOptions options, Consumer<Marker> infoWindow) {
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.infoWindow = infoWindow;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        infoWindow.accept(this);
    }

    public void remove() {
        infoWindow.accept(null);
    }
}
