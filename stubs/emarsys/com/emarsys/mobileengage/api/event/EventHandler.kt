// Stand-in for the Emarsys SDK's event handler interface (the SDK is not served).
package com.emarsys.mobileengage.api.event

import android.content.Context
import org.json.JSONObject

/** Told of an in-app or push event with its name and payload. */
fun interface EventHandler {
    fun handleEvent(context: Context, eventName: String, payload: JSONObject?)
}
