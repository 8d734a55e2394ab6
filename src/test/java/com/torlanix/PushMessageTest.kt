/*
 * Runs a push message through to its target screen under Robolectric. The message's extras start
 * the push service, which must post exactly one notification. That notification's tap intent is
 * then replayed through the welcome screen and then the main screen, until the product page opens
 * with the message's id. The test runs between a backend started in startBackend and closed in
 * stopBackend.
 */
package com.torlanix

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.push.PushMessageService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * RobolectricTestRunner supplies Android framework classes on the JVM, so services, notifications
 * and activities run without a device.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun pushMessageShowsANotificationWhoseTapOpensItsTarget() {
        val context = RuntimeEnvironment.getApplication()
        // The id travels as the string "123", yet the product page is expected to receive the int
        // 123 at the end.
        val push = Intent(context, PushMessageService::class.java)
            .putExtra("TargetType", "SalePage").putExtra("CustomField1", "123")
            .putExtra("Title", "New arrival").putExtra("Content", "Our new scarf is here")
        // create() alone never delivers the intent; startCommand(0, 1) hands it to onStartCommand
        // with flags 0 and start id 1.
        Robolectric.buildService(PushMessageService::class.java, push).create().startCommand(0, 1)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted, so both a missing and a
        // duplicated post are caught here.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New arrival", shadowOf(notification).contentTitle.toString())
        assertEquals("shop_push", notification.channelId)
        assertEquals(R.drawable.ic_notification, notification.smallIcon.resId)
        // The tap: the welcome screen hands the message on to the main screen, which opens its target.
        val tap = shadowOf(notification.contentIntent).savedIntent
        // savedIntent is the intent wrapped inside the PendingIntent, so building the welcome
        // activity with it replays the user's tap.
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, tap).setup().get()
        TestHost.settle(3000)
        // nextStartedActivity returns and removes the next recorded start, or null, so the next
        // line fails if the welcome screen started nothing.
        val main = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        TestHost.settle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.torlanix.product.ProductPageActivity", started.component?.className)
        // getIntExtra falls back to 0, so a missing salePageId fails against 123 instead of
        // passing.
        assertEquals(123, started.getIntExtra("salePageId", 0))
    }
}
