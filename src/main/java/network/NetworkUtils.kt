package network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device can reach the network right now.
 */
object NetworkUtils {
    /** True when the active network is connected; false without a context or network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
