package app.prefs.store

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

/** Opens the app's named preferences files ([BrivaNorPrefs]). */
object PreferencesProvider {

    /**
     * The preferences [prefs] of the app that [context] belongs to; with [deviceProtected] (API 24+)
     * from device-protected storage, which can be read before the user unlocks the device.
     */
    @JvmStatic
    fun getPreferences(context: Context, prefs: BrivaNorPrefs, deviceProtected: Boolean): SharedPreferences {
        val storageContext = if (deviceProtected && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createDeviceProtectedStorageContext()
        } else {
            context
        }
        return storageContext.getSharedPreferences(prefs.fileName, Context.MODE_PRIVATE)
    }
}
