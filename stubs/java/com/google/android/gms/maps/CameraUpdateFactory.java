/*
 * Stand-in for Google Maps' CameraUpdateFactory (play-services-maps), whose updates the Play
 * services app's maps renderer makes; this machine has none. Only what the app calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
