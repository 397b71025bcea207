/*
 * Stand-in for Google Play services' FusedLocationProviderApi (play-services-location), the
 * fused location provider reached through a GoogleApiClient (see LocationServices). Only what the
 * app calls.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface FusedLocationProviderApi {
    PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener);
}
