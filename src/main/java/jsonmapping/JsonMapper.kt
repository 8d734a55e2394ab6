package jsonmapping

import com.google.gson.Gson
import com.google.gson.JsonParseException

/** Reads JSON into model classes for the web bridge's event handlers. */
object JsonMapper {
    private val gson = Gson()

    /**
     * Parses [json] into a [type]; [name] and [raw] name the argument and its text in the error
     * thrown when there is nothing to read.
     */
    @JvmStatic
    fun <T> parse(json: String, name: String, raw: String, type: Class<T>): T =
        gson.fromJson(json, type) ?: throw JsonParseException("$name holds no ${type.simpleName}: $raw")
}
