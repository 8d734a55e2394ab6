/*
 * Sets the activity intent's flags to FLAG_ACTIVITY_CLEAR_TOP when applied to an activity intent
 * builder.
 */
package app.member.session

import android.content.Intent
import intentinfo.ActivityIntentBuilder

/** FLAG_ACTIVITY_CLEAR_TOP. */
internal object ClearTopFlagLambda : Function1<ActivityIntentBuilder, Unit> {
    override fun invoke(activity: ActivityIntentBuilder) {
        activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
