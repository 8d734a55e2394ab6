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
 * The start: launches the launcher activity (the welcome screen, then the main screen it hands on to) under Robolectric against the stand-in backend, with an
 * optional link (-Dstart.uri=...) or notify-message target (-Dstart.notify=Type:Value), and an
 * optional announcement added to the stand-in's data (-Dstart.announcement=Code:Message), a logged-in
 * member (-Dstart.member=true), a forced-logout version for that member (-Dstart.forceLogout=Version:Message),
 * the app switched off (-Dstart.disabled=true) or an update offered by Play (-Dstart.update=VersionCode),
 * waits until it settles, prints what the screen and its dialog show and writes target/start.png.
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
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val forceLogout = System.getProperty("start.forceLogout")?.split(":", limit = 2)?.takeIf { it.size == 2 }
        if (System.getProperty("start.member") == "true" || forceLogout != null) {
            memberstore.PreferenceStore.from(context).memberToken = "start-member"
            app.core.PreferenceStore().setMemberCode("M0001")
            prefs.AppPreferences(context).edit().putString(appmodule.AppModule.LAST_LOGIN_VERSION, "1.0.0").commit()
            config.ConfigContext.preferences.edit()
                .putBoolean(config.NyConfigV2.KEY_MODULE_PREFIX + settings.ModuleType.CyteRo.name, true)
                .putBoolean(config.NyConfigV2.KEY_COUPON_ENABLED, true).commit()
        }
        forceLogout?.let {
            config.ConfigContext.preferences.edit().putString(config.NyConfigV2.KEY_APP_VERSION, it[0]).commit()
            prefs.AppPreferences(context).edit().putString(appmodule.AppModule.LAST_LOGIN_VERSION, "0.0.1").commit()
            backend.data.putForcedLogoutVersion(1, it[0], it[1])
        }
        if (System.getProperty("start.disabled") == "true") backend.data.setAppEnabled(1, "Android", false)
        val updates = System.getProperty("start.update")?.toIntOrNull()?.let { code ->
            com.google.android.play.core.appupdate.testing.FakeAppUpdateManager(context).apply { setUpdateAvailable(code) }
        }
        MainActivity.updateManagerOverride = updates
        val intent = Intent(Intent.ACTION_MAIN)
        System.getProperty("start.uri")?.takeIf { it.isNotEmpty() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        System.getProperty("start.notify")?.split(":", limit = 2)?.takeIf { it.size == 2 }?.let {
            intent.putExtra("com.torlanix.gcm.notify.message", NotifyMessage(it[0], it[1]))
        }
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, intent).setup().get()
        TestHost.settle(3000)
        println("== welcome screen: ${TestHost.texts(welcome.window.decorView).joinToString(" / ")}")
        // The host starts the screen the welcome screen hands on to.
        val next = shadowOf(welcome).nextStartedActivity
        val activity = if (next?.component?.className == MainActivity::class.java.name) {
            Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { TestHost.settle() }
        } else welcome
        println("== screen: ${activity.javaClass.name}")
        TestHost.texts(activity.window.decorView).forEach { println("  $it") }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it.isShowing }?.let {
            println("== dialog: ${shadowOf(it).title} / ${shadowOf(it).message}")
        }
        if (updates?.isConfirmationDialogVisible == true) println("== Play update flow: flexible")
        println("== backend requests")
        backend.requests.forEach { println("  $it") }
        shadowOf(activity).nextStartedActivity?.let { println("== started: ${it.component?.className ?: it}") }
        TestHost.screenshot(activity, File("target/start.png"))
        println("== screenshot: target/start.png")
        backend.close()
    }
}
