package app.device

import android.content.Context

/** Facts about the device the app runs on. */
object AppInfo {
    /**
     * Whether the push service can be used. The push service here is the in-app stand-in
     * ([app.push.PushTokenService]), which is always there.
     */
    @JvmStatic
    fun isGooglePlayServicesAvailable(context: Context): Boolean = true
}
