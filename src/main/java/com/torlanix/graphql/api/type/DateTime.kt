package com.torlanix.graphql.api.type

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.OffsetDateTime

/** The GraphQL `DateTime` scalar: an ISO-8601 date-time with offset, e.g. 2026-01-31T10:00:00+08:00. */
@JsonAdapter(DateTime.Adapter::class)
data class DateTime(val value: String) {

    /** Milliseconds since the epoch. */
    fun toEpochMillis(): Long = OffsetDateTime.parse(value).toInstant().toEpochMilli()

    /** Milliseconds since the epoch (the sale page reviews read it under this name). */
    fun toTimestamp(): Long = toEpochMillis()

    /** Reads and writes the scalar as its plain string. */
    class Adapter : TypeAdapter<DateTime>() {
        override fun write(out: JsonWriter, value: DateTime?) {
            if (value == null) out.nullValue() else out.value(value.value)
        }

        override fun read(reader: JsonReader): DateTime? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return DateTime(reader.nextString())
        }
    }
}
