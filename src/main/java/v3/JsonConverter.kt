package v3

import com.google.gson.Gson

/** Parses route arguments passed as JSON strings. */
object JsonConverter {
    private val gson = Gson()

    /** Parses [json] into [clazz]; [fieldName] and [raw] name the argument in the error when it is not valid. */
    fun <T> fromJson(json: String, fieldName: String, raw: String?, clazz: Class<T>): T? =
        try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            throw IllegalArgumentException("$fieldName is not valid JSON: $raw", e)
        }
}
