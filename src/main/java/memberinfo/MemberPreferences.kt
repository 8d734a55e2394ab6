package memberinfo

import android.content.Context
import android.content.SharedPreferences

/** The logged-in member's profile ("com.login.member.*" keys: name, gender, e-mail, phone, card…), in the app's preferences file. */
class MemberPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(prefs.AppPreferences.NAME, Context.MODE_PRIVATE)
}
