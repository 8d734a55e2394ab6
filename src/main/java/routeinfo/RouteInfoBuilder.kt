package routeinfo

import android.content.Intent
import intentinfo.ActivityIntentBuilder

/** What a route adds to its screen's start: the activity intent's set-up ([activity]). */
class RouteInfoBuilder(private val intent: Intent) {
    fun activity(setUp: (ActivityIntentBuilder) -> Unit) {
        setUp(ActivityIntentBuilder(intent))
    }
}
