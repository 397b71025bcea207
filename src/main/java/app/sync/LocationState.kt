/*
 * Treats location as enabled when either the GPS or the network provider is switched on, without
 * checking permissions.
 */
package app.sync

import android.content.Context
import android.location.LocationManager

object LocationState {

    fun isLocationEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsLoc = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return gpsLoc || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
