/*
 * Gives the device's last known location without requesting a fresh fix, trying GPS first and the
 * network provider only when GPS yields null. Each lookup returns null when its provider is off or
 * the call throws, including a SecurityException when location permission is missing, so
 * findLocation returns null instead of failing.
 */
package app.sync

import android.content.Context
import android.location.Location
import android.location.LocationManager

class LocationProvider(context: Context) {
    private val mLocationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun getGpsLocation(): Location? {
        try {
            return if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            } else {
                null
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    private fun getNetworkLocation(): Location? {
        try {
            return if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            } else {
                null
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun findLocation(): Location? {
        var mLocation = getGpsLocation()

        // A GPS fix wins whenever one exists, even if it is older than the network one, because no
        // timestamps or accuracies are compared.
        mLocation = mLocation ?: getNetworkLocation()
        return mLocation
    }
}
