package typeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.OffsetDateTime

/** The GraphQL timestamp scalar as epoch milliseconds: read from a number or an ISO-8601 date-time, written as a number. */
class NyTimestampAdapter : TypeAdapter<Long>() {
    override fun write(out: JsonWriter, value: Long?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): Long? = when (reader.peek()) {
        JsonToken.NULL -> null.also { reader.nextNull() }
        JsonToken.NUMBER -> reader.nextLong()
        else -> OffsetDateTime.parse(reader.nextString()).toInstant().toEpochMilli()
    }
}
