package callback

import android.app.Activity

/** What a screen does when its toolbar's up arrow is pressed: it closes. */
class ActivityCallback(private val activity: Activity) {

    fun onNavigateUp() {
        activity.finish()
    }
}
