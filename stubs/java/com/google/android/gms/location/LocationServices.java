/*
 * Stand-in for Google Play services' LocationServices (play-services-location): the fused
 * location provider is part of the Play services app, which this machine lacks. Only what the app
 * calls. FusedLocationApi (ShareLocationActivity, through a GoogleApiClient) gives the fixes of
 * the phone's own GPS (LocationManager) on the main thread, the latest known one first, until the
 * client disconnects. getFusedLocationProviderClient is the served client, as the library gives it.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzbp;

public class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {}, new Api.ClientKey<>());

    public static final FusedLocationProviderApi FusedLocationApi = (client, request, listener) -> {
        LocationManager manager = client.getContext().getSystemService(LocationManager.class);
        android.location.LocationListener gps = listener::onLocationChanged;
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, gps, Looper.getMainLooper());
        client.onDisconnect.add(() -> manager.removeUpdates(gps));
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(last));
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    };

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new zzbp(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new zzbp(context);
    }
}
