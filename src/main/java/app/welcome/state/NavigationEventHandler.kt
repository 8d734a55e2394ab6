package app.welcome.state

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The contexts the welcome screen's side tasks (login refresh, push registration) run in. */
class NavigationEventHandler {
    /** Logs a failed side task instead of letting it end the welcome load. */
    val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
        Log.w("welcomepage", "side task failed", e)
    }

    /** Background dispatcher plus [handler]. */
    val launchContext: CoroutineContext = Dispatchers.IO + handler
}
