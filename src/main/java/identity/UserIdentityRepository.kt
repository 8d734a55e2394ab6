package identity

import android.content.Context
import app.core.PreferenceStore

/**
 * Who is using the app, for recommendation tracking: the member id when logged in, else the
 * device's guid.
 */
class UserIdentityRepository(private val context: Context) {

    fun getUserId(): String? {
        val store = PreferenceStore()
        val memberId = store.getMemberId()
        return if (memberId != null && memberId > 0) memberId.toString() else store.getGuid()
    }
}
