/*
 * Reads and writes any JSON value as a Gson JsonElement tree and passes it through unchanged.
 */
package typeadapters

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/** The GraphQL JSON scalar: any JSON value, kept as a JsonElement. */
class NyBffJsonTypeAdapter : TypeAdapter<JsonElement>() {
    override fun write(out: JsonWriter, value: JsonElement?) {
        // A null value is written as JSON null; any other tree is streamed out as it is.
        if (value == null) out.nullValue() else Streams.write(value, out)
    }

    override fun read(reader: JsonReader): JsonElement = JsonParser.parseReader(reader)
}
