package base

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Remembers which page the user is on: each screen reports itself when it resumes, so code that
 * has no activity at hand (dialogs, push handling) can find the one in front.
 */
object ActivityStateHelper {
    private var resumed: WeakReference<Activity>? = null

    /** The activity of the page resumed last, while it is still alive. */
    @JvmStatic
    val currentActivity: Activity?
        get() = resumed?.get()?.takeUnless { it.isFinishing }

    /** Called from a page's onResume with its host activity; a null activity is ignored. */
    @JvmStatic
    fun onPageResumed(activity: Activity?) {
        if (activity != null) {
            resumed = WeakReference(activity)
        }
    }
}
