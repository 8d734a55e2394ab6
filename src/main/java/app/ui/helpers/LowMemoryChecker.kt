/*
 * Asks the ActivityManager for a fresh memory snapshot on each call and returns its lowMemory
 * flag, using the app-wide context.
 */
package app.ui.helpers

import android.app.ActivityManager
import android.content.Context
import app.core.AppContextHolder

/** Tells whether the system considers its memory low. */
object LowMemoryChecker {
    @JvmStatic
    fun isLowMemory(): Boolean {
        val info = ActivityManager.MemoryInfo()
        (AppContextHolder.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info.lowMemory
    }
}
