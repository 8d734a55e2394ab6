package memberinfo

import android.content.Context
import android.content.SharedPreferences

/** The logged-in member's profile ("com.login.member.*" keys: name, gender, e-mail, phone, card…). */
class MemberPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    companion object {
        const val NAME = "com.torlanix.member"
    }
}
