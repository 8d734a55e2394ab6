package q3

import android.content.SharedPreferences
import preference.PrefsDelegate
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in [prefs] under [key], [defaultValue] until written (see [PrefsDelegate]). */
class SharedPreferenceDelegate<T>(
    prefs: SharedPreferences,
    key: String,
    defaultValue: T,
) : ReadWriteProperty<Any?, T> by PrefsDelegate(prefs, key, defaultValue)
