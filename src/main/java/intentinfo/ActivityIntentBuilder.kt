package intentinfo

import android.content.Intent

/** Sets up the intent a route starts its activity with. */
class ActivityIntentBuilder(val intent: Intent) {
    fun setFlags(flags: Int) {
        intent.flags = flags
    }
}
