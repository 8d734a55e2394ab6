/*
 * Gson adapter that writes a ConditionDiscountType as its constant name and reads it back,
 * matching names case-insensitively so that a name the app does not list becomes Unknown instead
 * of a parse error.
 */
package com.torlanix.data.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import shop.ConditionDiscountType

/** Reads and writes [ConditionDiscountType] by name; an unknown name reads as [ConditionDiscountType.Unknown]. */
class ConditionDiscountTypeEnumAdapter : TypeAdapter<ConditionDiscountType>() {
    override fun write(out: JsonWriter, value: ConditionDiscountType?) {
        if (value == null) out.nullValue() else out.value(value.name)
    }

    override fun read(reader: JsonReader): ConditionDiscountType? {
        if (reader.peek() == JsonToken.NULL) {
            // The null token has to be consumed, or the reader stays on it and the next read
            // fails.
            reader.nextNull()
            return null
        }
        val name = reader.nextString()
        return ConditionDiscountType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: ConditionDiscountType.Unknown
    }
}
