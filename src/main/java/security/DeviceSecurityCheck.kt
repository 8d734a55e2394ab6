package security

import android.content.Context
import android.provider.Settings
import java.io.File

/** Checks the device at start-up: USB debugging switched on, and root (an "su" binary on the system). */
object DeviceSecurityCheck {
    private val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su")

    @JvmStatic
    fun check(context: Context): SecurityCheckResult = SecurityCheckResult(
        usbDebugging = Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1,
        rooted = SU_PATHS.any { File(it).exists() },
    )
}
