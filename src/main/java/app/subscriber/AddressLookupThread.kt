/*
 * Resolves a latitude and longitude to an address on its own thread, because
 * Geocoder.getFromLocation blocks, and posts the joined address lines to the view model's
 * saveEnabled LiveData through getPresenceTextLive.
 */
package app.subscriber

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.text.TextUtils
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

// Separate class for address lookup thread
class AddressLookupThread(
    private val context: Context?, private val latitude: Double, private val longitude: Double,
    private val viewModel: SubscriberAccountViewModel
) : Thread() {

    // Implementing the run method for the thread
    override fun run() {
        var addresses: List<Address>? = null
        // A null context gives no geocoder, so nothing is posted.
        val geocoder = context?.let { Geocoder(it, Locale.getDefault()) }

        try {
            addresses = geocoder?.getFromLocation(latitude, longitude, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                val address = addresses[0]
                val addressFragments = ArrayList<String?>()

                // With no address lines (maxAddressLineIndex of -1) the loop is skipped and an
                // empty string is posted.
                for (i in 0..address.maxAddressLineIndex) {
                    addressFragments.add(address.getAddressLine(i))
                }
                val str =
                    TextUtils.join(System.getProperty("line.separator").toString(), addressFragments)
                val returnString = "$str"

                // LiveData values must be set on the main thread.
                viewModel.activity.runOnUiThread {
                    viewModel.getPresenceTextLive().value = returnString
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
