package preference

import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A string list kept as one JSON string through [json]; [type] is the list's full type for decoding. */
class PrefsListDelegate(
    private val json: PrefsDelegate<String>,
    private val type: Type,
) : ReadWriteProperty<Any?, List<String>> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): List<String> =
        Gson().fromJson<List<String>>(json.getValue(thisRef, property), type) ?: emptyList()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<String>) {
        json.setValue(thisRef, property, Gson().toJson(value))
    }
}
