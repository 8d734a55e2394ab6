package activityconfig

import com.torlanix.nineyirouter.RouteMeta

/** Sets how a route's activity is started: the flags its intent gets. */
class ActivityIntentBuilder(private val meta: RouteMeta) {
    fun addFlags(flags: Int) {
        meta.flags = meta.flags or flags
    }
}
