/*
 * Intent builder step that adds FLAG_ACTIVITY_CLEAR_TOP; ActivityInfoConfig applies it when a
 * route opens an activity.
 */
package app.debugmenu

import activityconfig.ActivityIntentBuilder
import android.content.Intent

object ClearTopFlagSetter : (ActivityIntentBuilder) -> Unit {
    override fun invoke(intent: ActivityIntentBuilder) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
