package app.push

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import app.notification.NotificationFactory
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.data.model.NotifyMessage

/**
 * Receives the shop's push messages and shows each as a notification. Stand-in for the push
 * messaging service's delivery (Firebase messaging cannot run here, see [PushTokenService]): a
 * message arrives as the extras of the intent that starts this service, one extra per field of
 * [NotifyMessage] (TargetType, CustomField1, Title, Content, TargetTypeCode).
 */
class PushMessageService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.extras?.let { onMessageReceived(it) }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    /**
     * Shows the notify message in [data]; tapping it starts the welcome screen with the message,
     * which hands it on to the main screen's push routing.
     */
    fun onMessageReceived(data: Bundle) {
        val message = NotifyMessage(data.getString("TargetType"), data.getString("CustomField1")).apply {
            Title = data.getString("Title")
            Content = data.getString("Content")
            TargetTypeCode = data.getString("TargetTypeCode")
        }
        val channelId = getString(R.string.push_channel_id)
        val manager = NotificationManagerCompat.from(this)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.push_channel_name))
                .build()
        )
        val id = System.currentTimeMillis().toInt()
        val open = Intent(this, WelcomePageActivity::class.java)
            .putExtra("com.torlanix.gcm.notify.message", message)
            .putExtra("com.torlanix.redirect.activity", MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val tap = PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationFactory.createNotification(this, channelId)
            .setContentTitle(message.Title)
            .setContentText(message.Content)
            .setContentIntent(tap)
            .build()
        manager.notify(id, notification)
    }
}
