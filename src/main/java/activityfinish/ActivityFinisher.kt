package activityfinish

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Finishes running activities by class name, for flows that end a screen from outside it (e.g.
 * after a login). Activities that may be finished this way [track] themselves when created.
 */
object ActivityFinisher {

    private val activities = ArrayList<WeakReference<Activity>>()

    @JvmStatic
    fun track(activity: Activity) {
        activities.removeAll { it.get() == null }
        activities.add(WeakReference(activity))
    }

    /** Finishes the tracked activities of [className], all but the newest [keep] of them. */
    @JvmStatic
    fun finishActivity(className: String, keep: Int) {
        activities.removeAll { it.get() == null }
        val running = activities.mapNotNull { it.get() }.filter { it.javaClass.name == className && !it.isFinishing }
        running.dropLast(keep).forEach { it.finish() }
    }
}
