package kh

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Writes typed screen arguments into a [Bundle], as a screen's argument class reads them back. */
object BundleArgs {

    /**
     * Puts [value] under [key] into [bundle] as a [type] (a String, Bundle, Parcelable or
     * Serializable); a null value is written as an explicit null.
     */
    @JvmStatic
    fun <T> put(type: Class<T>, bundle: Bundle, value: T?, key: String) {
        when {
            type == String::class.java -> bundle.putString(key, value as String?)
            type == Bundle::class.java -> bundle.putBundle(key, value as Bundle?)
            Parcelable::class.java.isAssignableFrom(type) -> bundle.putParcelable(key, value as Parcelable?)
            Serializable::class.java.isAssignableFrom(type) -> bundle.putSerializable(key, value as Serializable?)
            else -> throw IllegalArgumentException("${type.name} cannot be put into a Bundle")
        }
    }
}
