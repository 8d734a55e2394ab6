package navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/** Typed reads and writes of route-argument bundles. */
object BundleHelper {

    /** Writes [value] of type [type] under [key]; a null value writes nothing. */
    @JvmStatic
    fun <T> put(type: Class<T>, bundle: Bundle, value: T?, key: String) {
        when (value) {
            null -> return
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Cannot put ${type.name} under $key")
        }
    }

    /** The value of type [type] under [key], or null when it is missing or of another type. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun <T> getOptional(bundle: Bundle, type: Class<T>, key: String): T? {
        val value = bundle.get(key) ?: return null
        val boxed = when (type) {
            Int::class.javaPrimitiveType -> Int::class.javaObjectType
            Long::class.javaPrimitiveType -> Long::class.javaObjectType
            Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
            Double::class.javaPrimitiveType -> Double::class.javaObjectType
            Float::class.javaPrimitiveType -> Float::class.javaObjectType
            else -> type
        }
        @Suppress("UNCHECKED_CAST")
        return if (boxed.isInstance(value)) value as T else null
    }

    /** The value of type [type] under [key]; throws when it is missing. */
    @JvmStatic
    fun <T> getRequired(bundle: Bundle, type: Class<T>, key: String): T =
        getOptional(bundle, type, key) ?: throw IllegalArgumentException("Required argument $key is missing")

    /** Sets [fragment]'s arguments to the two string pairs. */
    @JvmStatic
    fun putArguments(key1: String, value1: String?, key2: String, value2: String?, fragment: Fragment) {
        fragment.arguments = Bundle().apply {
            putString(key1, value1)
            putString(key2, value2)
        }
    }
}
