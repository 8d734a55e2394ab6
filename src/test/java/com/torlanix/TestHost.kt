package com.torlanix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import config.ApiEndpoint
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.io.File

/** What the host does for the app in tests and the start: the backend, the main loop, the screen. */
object TestHost {

    /** Starts the stand-in backend on a free port of 127.0.0.1 and points the app at it. */
    fun startBackend(): BackendStub = BackendStub().start().also { ApiEndpoint.override = it.baseUrl }

    /** Creates the content providers the manifest declares, as the system does when the app starts. */
    fun installProviders() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers
            ?.forEach { info ->
                @Suppress("UNCHECKED_CAST")
                org.robolectric.Robolectric.setupContentProvider(Class.forName(info.name) as Class<android.content.ContentProvider>, info.authority)
            }
    }

    /** Runs the main loop until the backend's answers have arrived and been handled. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the shown views below [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws the activity's window into a PNG file. */
    fun screenshot(activity: Activity, file: File, width: Int = 480, height: Int = 854) {
        val root = activity.window.decorView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** VIP data holding only the member's VIP [status], as the member zone's load keeps it. */
    fun vipStatus(status: String): com.torlanix.data.model.brivanor.VipMemberDataRoot =
        com.google.gson.Gson().fromJson("{\"Datum\":{\"VipMember\":{\"StatusTypeDef\":\"$status\"}}}", com.torlanix.data.model.brivanor.VipMemberDataRoot::class.java)

    /** A web view's request of [url], as the page's navigation makes it. */
    fun request(url: String): android.webkit.WebResourceRequest = object : android.webkit.WebResourceRequest {
        override fun getUrl(): android.net.Uri = android.net.Uri.parse(url)
        override fun isForMainFrame(): Boolean = true
        override fun isRedirect(): Boolean = false
        override fun hasGesture(): Boolean = true
        override fun getMethod(): String = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
