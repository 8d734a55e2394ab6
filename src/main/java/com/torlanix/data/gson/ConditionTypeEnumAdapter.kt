/*
 * Gson adapter for ConditionType: it writes the constant name, and reading matches names ignoring
 * case, falling back to Unknown for anything unlisted.
 */
package com.torlanix.data.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import shop.ConditionType

/** Reads and writes [ConditionType] by name; an unknown name reads as [ConditionType.Unknown]. */
class ConditionTypeEnumAdapter : TypeAdapter<ConditionType>() {
    override fun write(out: JsonWriter, value: ConditionType?) {
        if (value == null) out.nullValue() else out.value(value.name)
    }

    override fun read(reader: JsonReader): ConditionType? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // nextString also takes a number token as text; that text matches no constant name and so
        // reads as Unknown.
        val name = reader.nextString()
        return ConditionType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: ConditionType.Unknown
    }
}
