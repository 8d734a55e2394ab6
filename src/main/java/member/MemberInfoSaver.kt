package member

import android.content.Context
import app.welcome.MemberItemData

/**
 * Keeps the member's profile columns from the member items answer in the member preferences
 * ([MemberHelper]'s file), under the keys the app reads them by (name, e-mail, birthday, phone).
 */
class MemberInfoSaver(context: Context) {

    private val preferences = MemberHelper(context).sharedPreferences

    /** Stores each profile column of [data]; the other items (points, coupon counts) are not kept. */
    fun save(data: MemberItemData) {
        val editor = preferences.edit()
        for ((name, value) in data.items) {
            PROFILE_KEYS[name]?.let { key -> editor.putString(key, value) }
        }
        editor.apply()
    }

    companion object {
        /** The preference key of each profile column, by the column's name in the answer. */
        private val PROFILE_KEYS = mapOf(
            "firstName" to "com.login.member.first.name",
            "lastName" to "com.login.member.last.name",
            "email" to MemberHelper.KEY_EMAIL,
            "birthday" to "com.login.member.birthday",
            "cellPhone" to MemberHelper.KEY_CELLPHONE,
            "countryCode" to MemberHelper.KEY_COUNTRY_CODE,
            "countryProfileId" to MemberHelper.KEY_COUNTRY_PROFILE_ID,
        )
    }
}
