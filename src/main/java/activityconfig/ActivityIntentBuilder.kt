package activityconfig

import com.torlanix.nineyirouter.RouteMeta

/** Sets how a route's activity is started: the flags its intent gets. */
class ActivityIntentBuilder(private val meta: RouteMeta) {
    fun addFlags(flags: Int) {
        meta.flags = meta.flags or flags
    }

    /** The animation the screen enters with. */
    var enterAnim: Int
        get() = meta.enterAnim
        set(value) { meta.enterAnim = value }

    /** The animation the current screen leaves with. */
    var exitAnim: Int
        get() = meta.exitAnim
        set(value) { meta.exitAnim = value }
}
