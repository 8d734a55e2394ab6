package com.torlanix.thirdpartysdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.emarsys.mobileengage.api.event.EventHandler
import org.json.JSONObject

/** Opens the link ("url") that an Emarsys in-app or push event carries, in the app's own routing. */
class EmarsysEventHandler(private val application: Application) : EventHandler {

    override fun handleEvent(context: Context, eventName: String, payload: JSONObject?) {
        val url = payload?.optString("url").orEmpty()
        if (url.isEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(application.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(application.packageManager) != null) application.startActivity(intent)
    }
}
