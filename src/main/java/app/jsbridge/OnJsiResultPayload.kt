/*
 * Gson model for results posted to onJsiResult. Both fields stay null when they are absent or when
 * the payload is blank.
 */
package app.jsbridge

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class OnJsiResultPayload(
    @SerializedName("data")
    val data: JsonObject? = null,
    @SerializedName("requestCode")
    val requestCode: String? = null
)
