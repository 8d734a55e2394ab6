/*
 * Payload that Gson serializes into a JS event call: an event type, arbitrary JSON data and an
 * optional request code.
 */
package app.jsbridge2

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class JsTaskPayload(
    @SerializedName("eventType")
    val eventType: String,
    @SerializedName("data")
    val data: JsonElement,
    @SerializedName("requestCode")
    val requestCode: String? = null
)
