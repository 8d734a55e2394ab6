package app.observers

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Helpers for the app's dialog fragments. */
object DialogUtil {

    /** Gives [fragment] arguments holding [title] under [titleKey] and [message] under [messageKey]. */
    @JvmStatic
    fun putTitleAndMessage(titleKey: String, title: String?, messageKey: String, message: String?, fragment: Fragment) {
        val bundle = Bundle()
        bundle.putString(titleKey, title)
        bundle.putString(messageKey, message)
        fragment.arguments = bundle
    }
}
