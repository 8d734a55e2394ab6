package app.core

import com.google.gson.Gson

object JsonConverter {
    /**
     * Converts [obj] to [clazz] by a round trip through JSON; a null result throws
     * a NullPointerException naming [missingFieldLog].
     */
    @JvmStatic
    fun <T> convert(gson: Gson, obj: Any?, clazz: Class<T>, missingFieldLog: String?): T {
        return gson.fromJson(gson.toJson(obj), clazz) ?: throw NullPointerException("$missingFieldLog must not be null")
    }
}
