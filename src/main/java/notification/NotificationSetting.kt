package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether this app may show notifications on the device. */
class NotificationSetting(private val context: Context) {

    /** True when the user has not switched the app's notifications off. */
    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
