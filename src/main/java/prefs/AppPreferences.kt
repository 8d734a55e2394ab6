package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own preferences file: the device GUID ("com.torlanix.app.guid") and the logged-in
 * member's ids and code ("com.login.member.member.*"), read through app.core.PreferenceStore.
 */
class AppPreferences(context: Context, val prefs: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)) :
    SharedPreferences by prefs {

    /** Whether the member's account is set up (a cell phone is stored). */
    fun isAccountReady(): Boolean = !prefs.getString(KEY_CELL_PHONE, null).isNullOrEmpty()

    /** Stores how the member logged in ([LoginType.None] once logged out). */
    fun setLoginType(type: app.login.type.LoginType) {
        prefs.edit().putString(KEY_LOGIN_TYPE, type.name).apply()
    }

    /** Whether member-zone data was stored for the member. */
    fun hasBrivaNorData(): Boolean = prefs.getBoolean(KEY_BRIVANOR_DATA, false)

    /** Whether the member's member-zone data is complete. */
    fun isBrivaNorReady(): Boolean = prefs.getBoolean(KEY_BRIVANOR_READY, false)

    /** Whether the member's phone number is verified. */
    fun isPhoneVerified(): Boolean = prefs.getBoolean(KEY_PHONE_VERIFIED, false)

    companion object {
        /** Name of the preferences file. */
        const val NAME = "com.torlanix.app"
        const val KEY_CELL_PHONE = "torlaNixCellPhone"
        const val KEY_LOGIN_TYPE = "com.torlanix.login.type"
        const val KEY_BRIVANOR_DATA = "com.torlanix.brivanor.has.data"
        const val KEY_BRIVANOR_READY = "com.torlanix.brivanor.ready"
        const val KEY_PHONE_VERIFIED = "com.torlanix.phone.verified"
    }
}
