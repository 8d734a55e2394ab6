/*
 * Lets JavaScript in a WebView close the host activity or open a link in another app that can view
 * it.
 */
package app.location

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface

class LiveChatBridge(val activity: Activity) {

    @JavascriptInterface
    fun closeLiveChat() {
        activity.finish()
    }

    @JavascriptInterface
    fun linkClicked(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // If no installed app can handle the link, the exception is caught and the click does
        // nothing.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

}
