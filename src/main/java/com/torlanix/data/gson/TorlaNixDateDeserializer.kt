/*
 * Gson deserializer that turns either the object form or a bare string into one TorlanixDate, so
 * both server formats parse to the same type.
 */
package com.torlanix.data.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torlanix.data.model.gson.TorlanixDate
import java.lang.reflect.Type

/** Reads a [TorlanixDate] from its object form or from a bare "/Date(millis)/" string. */
class TorlaNixDateDeserializer : JsonDeserializer<TorlanixDate> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TorlanixDate? {
        if (json.isJsonNull) return null
        // A bare string becomes DateTime, with no TimeStamp and the same default zone as the
        // object form.
        if (json.isJsonPrimitive) return TorlanixDate(json.asString, null, "0")
        val obj = json.asJsonObject
        // A field that is absent or JSON null reads as null here.
        fun text(name: String) = obj.get(name)?.takeIf { !it.isJsonNull }?.asString
        return TorlanixDate(text("DateTime"), text("TimeStamp"), text("TimeZone") ?: "0")
    }
}
