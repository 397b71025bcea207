/*
 * Shows one location, taken from the launching intent's latitude, longitude and name extras, as a
 * marker on a Google map, and can hand it to another app through a geo: URI. The map arrives
 * asynchronously through getMapAsync in onCreate, while onResume reads the extras, so whichever of
 * onMapReady and onResume runs second draws the marker. showMarker places a bare marker at once,
 * then a background task reverse-geocodes the point and redraws the marker with the address as its
 * snippet. The map, location, marker options and current marker are fields that these steps read
 * and replace in turn.
 */
package com.syvirix.activities

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.syvirix.MyApplication
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Locale
import app.resources3.Layout
import resources.MenuIds
import app.resources3.ResourceIds
import app.resources3.StringIds

class ShowLocationActivity : Activity(), OnMapReadyCallback {
    /**
     * Null until onMapReady runs; showMarker dereferences it with !!, so it may only be called
     * once the map exists.
     */
    private var map: GoogleMap? = null
    private var location: LatLng? = null
    private var name: String? = null
    private var markerOptions: MarkerOptions? = null
    /**
     * The marker now on the map; the geocoding task replaces it, and the map-loaded callback
     * reopens its info window.
     */
    private var loader: Marker? = null

    /**
     * Returns the address lines of the first geocoder match joined by newlines, or an empty string
     * when either coordinate is exactly 0.0, when the geocoder returns null or no match, or when
     * the lookup throws. The geocoder call blocks, which is why it runs from doInBackground.
     */
    private fun reverseGeocode(context: Context, lng: LatLng): String {
        var address: String? = ""
        val longitude = lng.longitude
        val latitude = lng.latitude
        if (latitude != 0.0 && longitude != 0.0) {
            val gcd = Geocoder(context, Locale.getDefault())
            try {
                val addresses = gcd.getFromLocation(latitude, longitude, 1)
                if (addresses == null) {
                    return address.toString()
                }
                // An empty result list throws here, and the catch below leaves address as the
                // empty string.
                val obj = addresses[0]
                address = ""
                // maxAddressLineIndex is the index of the last line, so it is included
                for (i in 0..obj.maxAddressLineIndex) {
                    address += obj.getAddressLine(i) + "\n"
                }
                // Drops the trailing newline: lines A and B build A\nB\n, which becomes A\nB.
                address = address.substring(0, address.length - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return address.toString()
    }

    /**
     * Clears the map and builds fresh marker options. When the stored location is non-zero it
     * starts a task that adds the bare marker, zooms the camera to level 15, then swaps in a
     * marker carrying the geocoded address.
     */
    private fun showMarker(latLng: LatLng, title: String?) {
        map!!.clear()
        markerOptions = MarkerOptions()
        markerOptions!!.position(latLng)
        val longitude = location!!.longitude
        val latitude = location!!.latitude
        if (title != null) {
            markerOptions!!.title(title)
        }
        // Both callers pass location itself, so this checks the marker's own position; with a zero
        // coordinate no marker is added at all.
        if (latitude != 0.0 && longitude != 0.0) {
            object : AsyncTask<Void?, Void?, Void?>() {
                private var address: String? = null

                override fun onPreExecute() {
                    super.onPreExecute()
                    loader = map!!.addMarker(markerOptions!!)
                    loader!!.showInfoWindow()
                    map!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
                }

                override fun doInBackground(vararg params: Void?): Void? {
                    address = reverseGeocode(this@ShowLocationActivity, latLng)
                    return null
                }

                override fun onPostExecute(aVoid: Void?) {
                    super.onPostExecute(aVoid)
                    // Removes the placeholder and adds a new marker from the same options, now
                    // with the address snippet, so only one marker stays on the map.
                    loader!!.remove()
                    markerOptions!!.snippet(address.toString())
                    loader = map!!.addMarker(markerOptions!!)
                    loader!!.showInfoWindow()
                }
            }.execute()
        }
        // Once map tiles finish loading, reopens the info window of whichever marker is current,
        // if any.
        map!!.setOnMapLoadedCallback {
            if (loader != null) {
                loader!!.showInfoWindow()
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // The my-location layer is turned on only if fine or coarse location permission is already
        // granted; nothing is requested here.
        if (checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map!!.isBuildingsEnabled = true
            map!!.isMyLocationEnabled = true
        }
        // If onResume has already read the extras, the marker is drawn now; otherwise onResume
        // draws it later.
        if (location != null) {
            showMarker(location!!, name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = actionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        setContentView(Layout.activity_show_locaction)
        (fragmentManager
            .findFragmentById(ResourceIds.map_fragment) as MapFragment).getMapAsync(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuIds.showlocation, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            ResourceIds.action_navigate -> {
                // Relies on onResume having set location. A toast is shown when no installed app
                // handles the geo: URI.
                val longitude = location!!.longitude
                val latitude = location!!.latitude
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("geo:$latitude,$longitude")
                        )
                    )
                } catch (anf: ActivityNotFoundException) {
                    MyApplication.helper.showToast(this, StringIds.no_application_found_to_display_location)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Re-reads the extras on every resume. Both coordinates must be present, or the previous
     * location is kept; while the map is still null, onMapReady draws the marker instead.
     */
    override fun onResume() {
        super.onResume()
        val extras = intent
        name = extras?.getStringExtra("name")
        if (extras != null && extras.hasExtra("longitude") && extras.hasExtra("latitude")) {
            val longitude = extras.getDoubleExtra("longitude", 0.0)
            val latitude = extras.getDoubleExtra("latitude", 0.0)
            location = LatLng(latitude, longitude)
            if (map != null) {
                showMarker(location!!, name)
            }
        }
    }
}
