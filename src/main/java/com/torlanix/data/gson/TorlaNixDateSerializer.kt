/*
 * Gson serializer that always writes the object form with all three fields, so a date that was
 * read from a bare string is written back as an object rather than as the original string.
 */
package com.torlanix.data.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.torlanix.data.model.gson.TorlanixDate
import java.lang.reflect.Type

/** Writes a [TorlanixDate] in its object form (DateTime, TimeStamp, TimeZone). */
class TorlaNixDateSerializer : JsonSerializer<TorlanixDate> {
    override fun serialize(src: TorlanixDate, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            addProperty("DateTime", src.DateTime)
            addProperty("TimeStamp", src.TimeStamp)
            addProperty("TimeZone", src.TimeZone)
        }
}
