/*
 * Gson model serialized into the onJsiResult script, pairing a non-null request code with any JSON
 * result.
 */
package app.jsbridge

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class OnJsiPayload(
    @SerializedName("requestCode")
    val requestCode: String,
    @SerializedName("data")
    val data: JsonElement
)
