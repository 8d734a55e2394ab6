package navigator

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Starts one of the app's own screens from [intent], a VIEW intent whose data is the screen's
 * link: [URI_FORMAT] filled with the screen's scheme string (a `scheme_*` string resource that
 * the screen's intent filter also names).
 */
class IntentLauncher(private val intent: Intent) {

    /**
     * Starts the screen from [context]. Only this app's screens are asked; when none takes the
     * link, nothing happens.
     */
    fun launch(context: Context?) {
        val from = context ?: return
        intent.setPackage(from.packageName)
        if (intent.resolveActivity(from.packageManager) == null) {
            return
        }
        if (from !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        from.startActivity(intent)
    }

    companion object {
        /** The link of a screen: its scheme string as the link's scheme. */
        const val URI_FORMAT = "%s://"
    }
}
