package memberstate

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

/** The stored member data (member.MemberDataStore's file), and [cleared], told when it is cleared at logout. */
class MemberDataStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun notifyCleared() {
        cleared.postValue(true)
    }

    companion object {
        const val NAME = "com.torlanix.member.data"

        @JvmField
        val cleared = MutableLiveData<Boolean>()
    }
}
