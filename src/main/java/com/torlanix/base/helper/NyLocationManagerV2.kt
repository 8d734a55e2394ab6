package com.torlanix.base.helper

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import app.ui.helpers.InflaterFactory
import location.LocationUpdateListener
import v2.UserLocation

/**
 * Follows the user's location for the screen that [permissionHelper] asks permissions for: once a
 * location permission is granted, each fix of the enabled providers goes to [listener] (on
 * [looper], the main one when null) until [stopUpdates].
 */
class NyLocationManagerV2(
    private val permissionHelper: PermissionHelper,
    private val listener: LocationUpdateListener,
    private val looper: Looper?,
) {
    private val context: Context get() = permissionHelper.requester.activity
    private val manager: LocationManager get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val fixListener = android.location.LocationListener { listener.onLocationChanged(UserLocation(it.latitude, it.longitude)) }

    /** Starts the updates again when a permission was granted before. */
    fun startUpdates() = requestLocationUpdates()

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        if (!InflaterFactory.isLocationAvailable(context)) return
        manager.removeUpdates(fixListener)
        manager.getProviders(true).forEach { manager.requestLocationUpdates(it, 0L, 0f, fixListener, looper ?: Looper.getMainLooper()) }
    }

    fun stopUpdates() = manager.removeUpdates(fixListener)

    /** The last known fix of an enabled provider; (0, 0) without one or without permission. */
    @SuppressLint("MissingPermission")
    fun lastLocation(): UserLocation {
        val fix = if (InflaterFactory.isLocationAvailable(context)) {
            manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        } else null
        return UserLocation(fix?.latitude ?: 0.0, fix?.longitude ?: 0.0)
    }
}
