/*
 * Supplies the activity's launch intent extras as a Bundle on each call, throwing
 * IllegalStateException through error() when either the intent or its extras is null.
 */
package app.core

import android.app.Activity
import android.os.Bundle

class ActivityExtrasProvider(
    private val activity: Activity
) : Function0<Bundle> {

    override fun invoke(): Bundle {
        val extras = if (activity.intent != null) {
            activity.intent.extras
                ?: error("Activity " + activity + " has null extras")
        } else {
            null
        }
        return extras
            ?: error("Activity " + activity + " has null intent")
    }

}
