/*
 * Lets the user share their current position from a map and returns it to the caller as an
 * activity result. Each onResume clears lastLocation, disables the share button and connects the
 * API client. onConnected then requests fused location updates every second. onLocationChanged
 * stores each fix, centres the map on the first one, enables sharing and starts a background
 * reverse-geocoding task that shows the address in a snackbar. onPause disconnects the client
 * until the next resume.
 */
package com.syvirix.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import com.syvirix.utils.LogKt
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.Locale

class ShareLocationActivity : Activity(), OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Assigned in onMapReady once getMapAsync delivers the map.
     */
    private lateinit var map: GoogleMap
    private lateinit var apiClient: GoogleApiClient
    private var shareButton: Button? = null
    private var snackbar: RelativeLayout? = null
    private var snackbarLocation: RelativeLayout? = null
    private var snackbarMessage: TextView? = null
    /**
     * Null after each resume until the first fix arrives; onLocationChanged uses null to spot that
     * first fix, and confirmShare does nothing while it is null.
     */
    private var lastLocation: Location? = null

    /**
     * The my-location layer is turned on only when fine or coarse location permission is already
     * granted; no permission is requested here.
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            this.map.isBuildingsEnabled = true
            this.map.isMyLocationEnabled = true
        }
    }

    override fun onLocationChanged(location: Location) {
        val longitude = location.longitude
        val latitude = location.latitude

        // Only the first fix after a resume moves the camera and enables the share button; later
        // fixes just replace lastLocation and refresh the address.
        if (lastLocation == null) {
            moveCamera(LatLng(location.latitude, location.longitude))

            shareButton!!.isEnabled = true
            shareButton!!.setTextColor(-0x22000000)
            shareButton!!.setText(StringIds.share)
        }

        lastLocation = location
        // A fix with latitude or longitude at exactly 0.0 skips address lookup, but it is still
        // stored and can be shared.
        if (latitude != 0.0 && longitude != 0.0) {
            AddressLookupTask(baseContext).execute(latitude, longitude)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (actionBar != null) {
            actionBar!!.setHomeButtonEnabled(true)
            actionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        setContentView(Layout.activity_share_locaction)

        val mapFragment = fragmentManager.findFragmentById(ResourceIds.map_fragment) as MapFragment
        mapFragment.getMapAsync(this)

        apiClient = GoogleApiClient.Builder(this).addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build()

        findViewById<Button>(ResourceIds.cancel_button).setOnClickListener { view -> cancelShare(view) }
        shareButton = findViewById<Button>(ResourceIds.share_button)
        shareButton!!.setOnClickListener { view -> confirmShare(view) }

        snackbar = findViewById<RelativeLayout>(ResourceIds.snackbar)
        snackbarLocation = findViewById<RelativeLayout>(ResourceIds.snackbar_location)
        snackbarMessage = findViewById<TextView>(ResourceIds.snackbar_location_message)
        findViewById<TextView>(ResourceIds.snackbar_action).setOnClickListener { view -> openLocationSettings(view) }
    }

    override fun onPause() {
        apiClient.disconnect()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the last fix means a shared result always comes from a fix received since this
        // resume. The snackbar appears when location mode is off.
        lastLocation = null
        if (isLocationEnabled) {
            snackbar!!.setVisibility(View.GONE)
        } else {
            snackbar!!.setVisibility(View.VISIBLE)
        }
        shareButton!!.isEnabled = false
        shareButton!!.setTextColor(-0x76000000)
        shareButton!!.setText(StringIds.locating)
        apiClient.connect()
    }

    private val isLocationEnabled: Boolean
        get() = checkLocationModeNew()

    /**
     * A LOCATION_MODE of 0 means location is off; a missing setting is also treated as off.
     */
    private fun checkLocationModeNew(): Boolean {
        try {
            return Settings.Secure.getInt(getContentResolver(),
                    Settings.Secure.LOCATION_MODE) != 0
        } catch (e: Settings.SettingNotFoundException) {
            return false
        }

    }

    private fun moveCamera(lng: LatLng) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(lng, 15f))
    }

    private fun cancelShare(v: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Finishes only once a fix exists. Accuracy is truncated from a float to Int, so 12.7 is sent
     * as 12.
     */
    private fun confirmShare(v: View) {
        if (lastLocation != null) {
            val result = Intent()
            result.putExtra("latitude", lastLocation!!.latitude)
            result.putExtra("longitude", lastLocation!!.longitude)
            result.putExtra("altitude", lastLocation!!.altitude)
            result.putExtra("accuracy", lastLocation!!.accuracy.toInt())
            setResult(RESULT_OK, result)
            finish()
        }
    }

    private fun openLocationSettings(v: View) {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Asks for high-accuracy updates every 1000 ms. If neither location permission is granted, no
     * updates are requested and the button keeps its locating text.
     */
    override fun onConnected(bundle: Bundle?) {
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 1000
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this)
    }

    /**
     * An inner class so that onPostExecute can reach the activity's snackbar views; it uses the
     * given context to build the Geocoder.
     */
    private inner class AddressLookupTask(private val context: Context) : AsyncTask<Double, Void, String>() {

        /**
         * Expects params in the order latitude, longitude and asks for at most one address. An
         * IOException leaves addresses null, so the result is an empty string.
         */
        protected override fun doInBackground(vararg params: Double?): String {
            val geocoder = Geocoder(context, Locale.getDefault())
            var addresses: List<Address>? = null
            val lat = params[0]
            val lng = params[1]
            try {
                addresses = geocoder.getFromLocation(lat!!, lng!!, 1)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            var addressText = ""
            if (!addresses.isNullOrEmpty()) {
                val address = addresses[0]
                val addressBuilder = StringBuilder("")
                // maxAddressLineIndex is inclusive, so each line from 0 to it is added with a
                // trailing newline, and the last newline is then removed: lines "A" and "B" give
                // "A\nB". An index of -1 adds nothing.
                for (i in 0..address.maxAddressLineIndex) {
                    addressBuilder.append(address.getAddressLine(i)).append("\n")
                }
                addressText = addressBuilder.toString()
                if (addressText.isNotEmpty()) {
                    addressText = addressText.substring(0, addressText.length - 1)
                }
            }
            return addressText
        }

        /**
         * Runs on the main thread, so it can update views; an empty address still makes the
         * location snackbar visible.
         */
        override fun onPostExecute(address: String) {
            showAddress(address)
        }

        private fun showAddress(address: String) {
            snackbarLocation!!.visibility = View.VISIBLE
            snackbarMessage!!.text = address
            LogKt.verbose("Location TAG", "Location: Address = $address")
        }
    }

    override fun onConnectionSuspended(i: Int) {

    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        TODO("not implemented")
    }
}
