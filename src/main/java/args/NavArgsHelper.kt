package args

import android.os.Bundle
import navargs.BundleHelper

/** Reads route arguments from bundles for the generated fromBundle functions. */
object NavArgsHelper {
    /** The value of type [type] under [key], or [defaultValue] when it is missing. */
    @JvmStatic
    fun <T> getValue(bundle: Bundle, type: Class<T>, key: String, defaultValue: T?): T? =
        BundleHelper.getOptional(bundle, type, key) ?: defaultValue
}
