package com.torlanix

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.torlanix.data.model.NotifyMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start: launches the launcher activity (the welcome screen, then the main screen it hands on to) under Robolectric against the stand-in backend, with an
 * optional link (-Dstart.uri=...) or notify-message target (-Dstart.notify=Type:Value), and an
 * optional announcement added to the stand-in's data (-Dstart.announcement=Code:Message), a logged-in
 * member (-Dstart.member=true), a forced-logout version for that member (-Dstart.forceLogout=Version:Message),
 * the app switched off (-Dstart.disabled=true) or an update offered by Play (-Dstart.update=VersionCode),
 * items in the stand-in's cart (-Dstart.cart=SalePage:Sku:Qty), location membership (-Dstart.locationMember=Status),
 * waits until it settles, prints what the screen and its dialog show and writes target/start.png;
 * then runs each screen that one starts, and taps in turn the view showing each text of
 * -Dstart.tap=TEXT[,TEXT...], printing each screen, fragment or dialog that follows (target/start-N.png).
 * With -Dstart.login=ACCOUNT:PASSWORD[:CODE] it logs in through the login screen first, or, with taps, on the
 * login screen they open (see [startLogin]);
 * with -Dstart.dynamicLink=URL it hands that resolved dynamic link to the app's DynamicLinkHandler;
 * with -Dstart.search=KEYWORD it opens that keyword's results before the taps; with -Dstart.jsi=JSON it
 * then sends that JSI message to the bridge of the web page shown (see [startJsi]); with -Dstart.map=true|STORE it
 * plays Play services and the map of the store map shown (see [startMap]). The host answers a
 * photo picker with an image file it makes, and hands a finished screen's result to its starter.
 * Run: mvn -B test -Dtest=StartMain [-Dstart.uri=torlanix://...]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartMain {

    /** Play services as the host has them, or (-Dstart.map) installed, as StoreMapTest plays them. */
    @Implements(GoogleApiAvailability::class)
    class PlayServices {
        @RealObject
        lateinit var real: GoogleApiAvailability

        @Implementation
        fun isGooglePlayServicesAvailable(context: android.content.Context): Int =
            if (System.getProperty("start.map") != null) com.google.android.gms.common.ConnectionResult.SUCCESS
            else reflector(Real::class.java, real).isGooglePlayServicesAvailable(context)

        @ForType(GoogleApiAvailability::class)
        interface Real {
            @Direct
            fun isGooglePlayServicesAvailable(context: android.content.Context): Int
        }
    }

    /**
     * The app as it starts after an earlier start stored the stand-in shop's remote config: the SDKs
     * read their switches once per process, so only such a start shows what they serve.
     */
    class LaterStart : TorlaNixApplication() {
        override fun onCreate() {
            val raw = stubs.backend.BackendData.load().shop(config.NyConfigV2.DEFAULT_SHOP_ID)
                ?.getAsJsonObject("remoteConfig")?.get("featureSwitches")
            val switches: List<app.config.RemoteConfigPrefs.FeatureSwitch> = com.google.gson.Gson().fromJson(
                raw, object : com.google.gson.reflect.TypeToken<List<app.config.RemoteConfigPrefs.FeatureSwitch>>() {}.type
            ) ?: emptyList()
            app.config.RemoteConfigPrefs(this).apply {
                featureSwitches = toFeatureMap(switches)
                featureSettings = switches.mapNotNull { s -> s.settingsJson?.let { s.name to it } }.toMap()
            }
            super.onCreate()
        }
    }

    @Test
    @Config(shadows = [PlayServices::class], application = StartMain.LaterStart::class)
    fun start() {
        val backend = TestHost.startBackend()
        TestHost.installProviders()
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
        // -Dstart.locationMember=STATUS: the shop has location membership, and the member M0001 that VIP status, in the
        // stand-in's data and in the app's member data (as the member zone's load keeps it).
        System.getProperty("start.locationMember")?.let { status ->
            config.ConfigContext.preferences.edit().putBoolean(app.config.AppConfig.KEY_MEMBER_FEATURE_PREFIX + app.feature.MemberFeature.LocationMember.name, true).commit()
            backend.data.edit { backend.data.shop(1)!!.getAsJsonObject("members").getAsJsonObject("M0001").addProperty("status", status) }
            member.MemberHelper(context).setVipMemberData(TestHost.vipStatus(status))
        }
        if (System.getProperty("start.disabled") == "true") backend.data.setAppEnabled(1, "Android", false)
        // -Dstart.cart=SALEPAGE:SKU:QTY puts that many of a SKU in the stand-in's cart first.
        System.getProperty("start.cart")?.split(":")?.takeIf { it.size == 3 }?.let {
            backend.cart.items(1).add(com.google.gson.JsonObject().apply {
                addProperty("salePageId", it[0].toLong()); addProperty("skuId", it[1].toLong()); addProperty("qty", it[2].toInt())
            })
        }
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
        if (updates?.isConfirmationDialogVisible == true) println("== Play update flow: flexible")
        var current = follow(show(activity, backend), backend)
        val loginParts = System.getProperty("start.login")?.split(":")?.takeIf { it.size >= 2 }
        if (System.getProperty("start.tap") == null) loginParts?.let { startLogin(current, it) }
        // -Dstart.dynamicLink=URL plays the dynamic-link service's part: the link it resolved goes to the app's handler.
        System.getProperty("start.dynamicLink")?.let {
            app.routing.DynamicLinkHandler(com.torlanix.base.router.FDLDestination, current)
                .onSuccess(object : com.google.firebase.dynamiclinks.PendingDynamicLinkData(it, 0, 0L, null) {})
            current = follow(current, backend)
        }
        // -Dstart.search=KEYWORD opens its results as the search page does on a submit.
        System.getProperty("start.search")?.let {
            navigation.FragmentNavigator.openSearchResult(current, it, null, "search", false)
            current = follow(current, backend)
        }
        // Each tap clicks the view showing its text on the current screen (or its dialog).
        System.getProperty("start.tap")?.split(",")?.filter { it.isNotBlank() }?.forEach { text ->
            println("== tap: $text")
            // BACK presses the system back key: the screen closes and the one under it is current.
            if (text.trim() == "BACK") {
                current.onBackPressed()
                screens.remove(current)
                current = screens.lastOrNull() ?: current
                show(current, backend)
                return@forEach
            }
            val fragments = fragmentNames(current)
            // The dialog first, then the screen under it.
            val view = shownDialog()?.window?.decorView?.let { findText(it, text.trim()) }
                ?: findText(current.window.decorView, text.trim()) ?: run {
                println("  (no view shows \"$text\")")
                return@forEach
            }
            tap(view)
            TestHost.settle()
            // The same screen is printed again unless the tap only started another one.
            if (fragmentNames(current) != fragments || shadowOf(current).peekNextStartedActivity() == null) show(current, backend)
            // A screen that finished hands its result back to the screen that started it.
            while (current.isFinishing) {
                val (parent, request) = startedBy[current] ?: break
                shadowOf(parent).receiveResult(request, shadowOf(current).resultCode, shadowOf(current).resultIntent)
                TestHost.settle()
                current = show(parent, backend)
            }
            current = follow(current, backend)
        }
        // With taps, the login is played on the login screen that they opened; the screen it hands on to follows.
        if (current is com.torlanix.module.login.LoginMainActivity && loginParts != null) current = follow(startLogin(current, loginParts), backend)
        // -Dstart.cartUrl=URL plays the cart page's part: it opens URL, which goes to the client the app set on the cart's web view.
        System.getProperty("start.cartUrl")?.let { url ->
            val webView = generateSequence(listOf<View>(current.window.decorView)) { views ->
                views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() }
            }.flatten().filterIsInstance<android.webkit.WebView>().firstOrNull()
            if (webView == null) println("== no web view on ${current.javaClass.name}") else {
                println("== cart page loaded: ${shadowOf(webView).lastLoadedUrl}")
                val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, TestHost.request(url))
                println("== page opens $url: " + if (handled) "taken over by the app" else "loaded in the web view")
                // Each screen and app it starts, in the order started.
                generateSequence { shadowOf(current).nextStartedActivity }.toList().reversed().forEach {
                    println("== started: ${it.component?.className ?: it} ${it.extras?.keySet()?.associateWith { k -> it.extras?.get(k) } ?: ""}")
                }
                if (current.isFinishing) println("== ${current.javaClass.name} finished")
            }
        }
        // -Dstart.jsi=JSON plays the page's part on the web screen shown: a JSI message to the app's bridge.
        System.getProperty("start.jsi")?.let { startJsi(current, it) }
        System.getProperty("start.map")?.let { startMap(current, it) }
        backend.close()
    }

    /** The screens started so far, the current one last. */
    private val screens = mutableListOf<Activity>()

    /** The first web view under [v]. */
    private fun webView(v: View): android.webkit.WebView? = v as? android.webkit.WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /** Sends [message] to the JSI bridge the app installed on [activity]'s web view; prints what it tracked and sent back. */
    private fun startJsi(activity: Activity, message: String) {
        val web = webView(activity.window.decorView) ?: return println("== jsi: ${activity.javaClass.name} shows no web page")
        val bridge = shadowOf(web).getJavascriptInterface("android") as? app.jsbridge.JsiBridge
            ?: return println("== jsi: the page has no JSI bridge")
        val tracker = analytics.AnalyticsTracker.getInstance()
        val hits = tracker.hits.size
        println("== jsi: android.sendTracking($message) on ${shadowOf(web).lastLoadedUrl}")
        bridge.sendTracking(message)
        TestHost.settle(500)
        tracker.hits.drop(hits).forEach { println("  tracked: ${it.kind} ${it.name} ${it.params}") }
        println("  page loaded: ${shadowOf(web).lastLoadedUrl}")
        generateSequence { shadowOf(activity).nextStartedActivity }.toList().reversed().forEach { println("  started: ${it.component?.className ?: it}") }
        println("  script sent back: ${shadowOf(web).lastEvaluatedJavascript ?: "(none)"}")
    }

    /**
     * Plays the map of the store map on [activity] (StoreMapTest's MapHost): it calls the ready callback the page
     * handed to getMapAsync, prints the markers the app placed, taps the one titled [store] (else the first) on the
     * marker listener the app set, and prints the store card it selects.
     */
    private fun startMap(activity: Activity, store: String) {
        val fragment = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<com.torlanix.pelsato.dotNet.CustomMapFragment>()?.firstOrNull()
            ?: return println("== map: ${activity.javaClass.name} shows no store map")
        val host = StoreMapTest.MapHost()
        host.ready(fragment)
        println("== map ready: ${host.markers.size} markers: ${host.markers.joinToString { "${it.options.title ?: "(my location)"} (${it.options.position.latitude}, ${it.options.position.longitude})" }}")
        val marker = host.markers.firstOrNull { it.options.title == store } ?: host.markers.firstOrNull() ?: return
        println("== marker tap: ${marker.options.title}")
        host.tap("setOnMarkerClickListener", marker)
        val selected = fragment.selectedStore
        println("  selected store: ${selected?.name} / ${selected?.address}; navigate button shown: ${fragment.imgNavigateMap.visibility == View.VISIBLE}")
    }

    private var shown = 0
    private val startedBy = HashMap<Activity, Pair<Activity, Intent>>()
    private var requestsShown = 0

    /** Prints what [activity] and its dialog show, the new backend requests, and writes its screenshot. */
    private fun show(activity: Activity, backend: stubs.backend.BackendStub): Activity {
        println("== screen: ${activity.javaClass.name}")
        if (activity !in screens) screens.add(activity)
        fragmentNames(activity).takeIf { it.isNotEmpty() }?.let { println("  fragments: ${it.joinToString()}") }
        TestHost.texts(activity.window.decorView).forEach { println("  $it") }
        webView(activity.window.decorView)?.let { println("  web page: ${shadowOf(it).lastLoadedUrl}") }
        activity.findViewById<com.torlanix.views.NyBottomNavigationView?>(R.id.bottom_navigation_view)
            ?.getBadge(R.id.bottom_navigation_cart)?.let { println("  cart badge: ${it.number}") }
        shownDialog()?.let { dialog ->
            if (dialog is AlertDialog) println("== dialog: ${shadowOf(dialog).title} / ${shadowOf(dialog).message}")
            else println("== dialog: ${dialog.javaClass.name}")
            TestHost.texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        println("== backend requests")
        backend.requests.drop(requestsShown).forEach { println("  $it") }
        requestsShown = backend.requests.size
        val file = File(if (shown == 0) "target/start.png" else "target/start-$shown.png")
        shown++
        TestHost.screenshot(activity, file)
        println("== screenshot: $file")
        return activity
    }

    /** Runs the activity that [activity] started, and the ones that one starts, printing each; the last one shown. */
    private fun follow(activity: Activity, backend: stubs.backend.BackendStub): Activity {
        var current = activity
        while (true) {
            val started = shadowOf(current).nextStartedActivity ?: return current
            println("== started: ${started.component?.className ?: started}")
            // The share sheet shows what would be shared.
            if (started.action == Intent.ACTION_CHOOSER) println("  " + started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
            if (started.action == android.provider.MediaStore.ACTION_PICK_IMAGES || started.action == Intent.ACTION_PICK) {
                // The host plays the photo picker: it answers with an image file it makes.
                val file = File("target/start-photo.jpg").absoluteFile
                file.parentFile?.mkdirs()
                val image = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                image.eraseColor(android.graphics.Color.rgb(0x2E, 0x7D, 0x32))
                file.writeBytes(java.io.ByteArrayOutputStream().also { image.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray())
                println("== picked: $file")
                shadowOf(current).receiveResult(started, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
                TestHost.settle()
                continue
            }
            val type = started.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
            if (type == null || !Activity::class.java.isAssignableFrom(type)) return current
            @Suppress("UNCHECKED_CAST")
            val next = runCatching { Robolectric.buildActivity(type as Class<Activity>, started).setup().get() }
                .onFailure { println("== ${type.name} fails to start: ${generateSequence(it) { e -> e.cause }.last()}") }
                .getOrNull() ?: return current
            startedBy[next] = current to started
            TestHost.settle()
            // A screen that only hands on (the content holder sending a guest to the login screen) is not shown.
            current = if (next.isFinishing) next.also { println("== ${type.name} finished") } else show(next, backend)
        }
    }

    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun fragmentNames(activity: Activity): List<String> =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filter { it.isVisible }?.map { it.javaClass.name }.orEmpty()

    /** The shown view below [view] whose text (or, for an icon, its description) is [text] (else the first that contains it). */
    private fun findText(view: View, text: String): View? {
        val all = mutableListOf<Pair<View, String>>()
        fun collect(v: View) {
            if (v.visibility != View.VISIBLE) return
            ((v as? TextView)?.text ?: v.contentDescription)?.let { all.add(v to it.toString()) }
            if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(view)
        return (all.firstOrNull { it.second.trim() == text } ?: all.firstOrNull { it.second.contains(text) })?.first
    }

    /** Clicks [view] as a finger would: the nearest clickable view holding it, or its list row. */
    private fun tap(view: View) {
        var v: View? = view
        while (v != null) {
            val parent = v.parent
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(v)
                parent.performItemClick(v, position, parent.getItemIdAtPosition(position))
                return
            }
            if (v.isClickable || v.hasOnClickListeners()) {
                v.performClick()
                return
            }
            v = parent as? View
        }
        view.performClick()
    }

    /**
     * -Dstart.login=ACCOUNT:PASSWORD[:CODE]: the login screen, opened the way the app opens it for a
     * members-only page (FragmentNavigator.goToLogin; or [from] itself), takes the account and password and, when the
     * backend asks for a checksum code, CODE; prints each screen and dialog that follows.
     */
    private fun startLogin(from: android.app.Activity, parts: List<String>): Activity {
        val login = from as? com.torlanix.module.login.LoginMainActivity ?: run {
            navigation.FragmentNavigator.goToLogin(from)
            val intent = generateSequence { shadowOf(from).nextStartedActivity }
                .first { it.component?.className == com.torlanix.module.login.LoginMainActivity::class.java.name }
            Robolectric.buildActivity(com.torlanix.module.login.LoginMainActivity::class.java, intent).setup().get()
        }
        login.findViewById<android.widget.EditText>(R.id.login_account).setText(parts[0])
        login.findViewById<android.widget.EditText>(R.id.login_password).setText(parts[1])
        login.findViewById<android.view.View>(R.id.login_button).performClick()
        TestHost.settle(3000)
        println("== login: ${TestHost.texts(login.window.decorView).joinToString(" / ")}")
        if (parts.size > 2 && login.findViewById<android.view.View>(R.id.checksum_code) != null) {
            login.findViewById<android.widget.EditText>(R.id.checksum_code).setText(parts[2])
            login.findViewById<android.view.View>(R.id.checksum_verify).performClick()
            TestHost.settle(3000)
            println("== checksum: ${TestHost.texts(login.window.decorView).joinToString(" / ")}")
        }
        // Each after-login popup in turn, confirmed, until the login screen hands back.
        var shown: android.app.Dialog? = null
        while (true) {
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== shown } ?: break
            shown = dialog
            println("== popup: ${TestHost.texts(dialog.window!!.decorView).joinToString(" / ")}")
            (dialog.findViewById<android.view.View>(R.id.present_comfirm_btn) ?: dialog.findViewById(android.R.id.button1)).performClick()
            TestHost.settle(500)
        }
        println("== logged in: ${memberstore.PreferenceStore.from(login).memberToken != null}, login screen finished: ${login.isFinishing}")
        return login
    }
}
