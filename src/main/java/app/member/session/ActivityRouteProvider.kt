package app.member.session

import android.app.Activity
import android.os.Bundle

/** Gives an activity's route arguments: its intent extras, or an empty bundle when it has none. */
class ActivityRouteProvider(private val activity: Activity) : () -> Bundle {

    override fun invoke(): Bundle = activity.intent?.extras ?: Bundle()
}
