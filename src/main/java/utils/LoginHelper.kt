package utils

import android.content.Context
import memberstore.PreferenceStore

/** Answers whether a member is logged in: a member token is stored (memberstore.PreferenceStore). */
object LoginHelper {

    /** True when a member token is stored. */
    @JvmStatic
    fun isLoggedIn(context: Context): Boolean = PreferenceStore.from(context).memberToken != null
}
