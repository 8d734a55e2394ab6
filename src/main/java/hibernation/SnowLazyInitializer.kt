package hibernation

import android.content.Context
import preference.PrefsDelegate

/** Opens the stored hibernation reminder settings ([Settings]) when first needed. */
class SnowLazyInitializer(private val context: Context) : () -> SnowLazyInitializer.Settings {

    override fun invoke(): Settings = Settings(context)

    /** The stored hibernation reminder settings. */
    class Settings(context: Context) {
        /** The stored delay in days of the reminder push. */
        var delayDays by PrefsDelegate(context.getSharedPreferences("com.torlanix.hibernation", Context.MODE_PRIVATE), "com.torlanix.hibernation.delayDays", 0)
    }
}
