/*
 * Sets an activity intent's flags to new-task plus clear-task, so the target activity starts a
 * fresh task.
 */
package app.member.session

import android.content.Intent
import intentinfo.ActivityIntentBuilder

internal object NewTaskClearTaskLambda : Function1<ActivityIntentBuilder, Unit> {
    override fun invoke(activity: ActivityIntentBuilder) {
        activity.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
    }
}
