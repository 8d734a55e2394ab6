/*
 * Builds a NotificationCompat.Builder for the given channel, preset with the current time, a
 * vibration pattern, green lights, auto-cancel and the app's small icon.
 */
package app.notification

import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationCompat
import res.DrawableRes
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object NotificationFactory {
    /**
     * With no default parameters, JvmOverloads adds no extra overloads here, and JvmStatic lets
     * Java call it on the class.
     */
    @JvmStatic
    @JvmOverloads
    fun createNotification(context: Context, channelId: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
            .setWhen(System.currentTimeMillis())
            .setDefaults(0)
            .setVibrate(longArrayOf(0, 300))
            .setLights(Color.GREEN, 300, 1000)
            .setAutoCancel(true)
            .apply {
                setSmallIcon(DrawableRes.ic_notification)
            }
    }
}
