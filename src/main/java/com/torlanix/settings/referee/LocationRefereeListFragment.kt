package com.torlanix.settings.referee

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Lists the shop's locations a member can pick a referee from, nearest first; finding the
 * nearest needs the device's GPS and the location permission.
 */
class LocationRefereeListFragment : Fragment() {

    /** Whether the device's GPS provider is on. */
    fun isGpsEnabled(): Boolean {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /** With GPS on, asks for the location permission when it is not granted yet. */
    fun onGpsEnabled() {
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION)
        }
    }

    companion object {
        const val REQUEST_LOCATION_PERMISSION = 1
    }
}
