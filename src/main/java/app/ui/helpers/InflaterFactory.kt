package app.ui.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * Small view helpers that need only a context: the layout inflater, whether the device location
 * can be read, and showing the soft keyboard.
 */
object InflaterFactory {

    /** The layout inflater of [context]. */
    @JvmStatic
    fun from(context: Context): LayoutInflater = LayoutInflater.from(context)

    /** Whether the app may read the location and the device's location service is on. */
    @JvmStatic
    fun isLocationAvailable(context: Context): Boolean {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return granted && LocationManagerCompat.isLocationEnabled(manager)
    }

    /** Focuses [view] and shows the soft keyboard for it. */
    @JvmStatic
    fun showSoftKeyboard(context: Context, view: View) {
        view.requestFocus()
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
