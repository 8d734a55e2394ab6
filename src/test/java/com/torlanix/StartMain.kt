package com.torlanix

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import com.torlanix.data.model.NotifyMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * The start: launches the launcher activity under Robolectric against the stand-in backend, with an
 * optional link (-Dstart.uri=...) or notify-message target (-Dstart.notify=Type:Value), and an
 * optional announcement added to the stand-in's data (-Dstart.announcement=Code:Message), waits until
 * it settles, prints what the screen and its dialog show and writes target/start.png.
 * Run: mvn -B test -Dtest=StartMain [-Dstart.uri=torlanix://...]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartMain {

    @Test
    fun start() {
        val backend = TestHost.startBackend()
        System.getProperty("start.announcement")?.split(":", limit = 2)?.takeIf { it.size == 2 }?.let {
            backend.data.putAnnouncement(1, it[0].toInt(), it[1])
        }
        val intent = Intent(Intent.ACTION_MAIN)
        System.getProperty("start.uri")?.takeIf { it.isNotEmpty() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        System.getProperty("start.notify")?.split(":", limit = 2)?.takeIf { it.size == 2 }?.let {
            intent.putExtra("com.torlanix.gcm.notify.message", NotifyMessage(it[0], it[1]))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        TestHost.settle()
        println("== screen: ${activity.javaClass.name}")
        TestHost.texts(activity.window.decorView).forEach { println("  $it") }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it.isShowing }?.let {
            println("== dialog: ${shadowOf(it).title} / ${shadowOf(it).message}")
        }
        println("== backend requests")
        backend.requests.forEach { println("  $it") }
        shadowOf(activity).nextStartedActivity?.let { println("== started: ${it.component?.className ?: it}") }
        TestHost.screenshot(activity, File("target/start.png"))
        println("== screenshot: target/start.png")
        backend.close()
    }
}
