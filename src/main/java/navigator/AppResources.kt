package navigator

import android.content.res.Resources
import config.ConfigContext

/**
 * The application's resources, for code that opens screens without a Context of its own at hand.
 */
object AppResources {

    /** The resources of the application context (config.ConfigContext). */
    @JvmField
    val resources: Resources = ConfigContext.context.resources
}
