package memberprefs

import android.content.Context
import android.content.SharedPreferences

/** The member data files, which older versions of the app kept apart from the default preferences. */
enum class BrivaNorPrefsType(val fileName: String) {
    BrivaNor("com.torlanix.brivanor"),
}

object BrivaNorPrefs {
    /** The preferences file of [type]; [deviceProtected] picks device-protected storage. */
    @JvmStatic
    fun get(context: Context, type: BrivaNorPrefsType, deviceProtected: Boolean): SharedPreferences {
        val storage = if (deviceProtected) context.createDeviceProtectedStorageContext() else context
        return storage.getSharedPreferences(type.fileName, Context.MODE_PRIVATE)
    }
}
