/*
 * Stand-in for Google Maps' CameraUpdate (play-services-maps; see CameraUpdateFactory): where the
 * camera is to look, and how close.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
