package delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A read-only property backed by a [Lazy]: the value is made on first read and kept. [option] is
 * a marker such as [DefaultDelegateOption] and changes nothing.
 */
class LazyPropertyDelegate<T>(private val lazy: Lazy<T>, @Suppress("UNUSED_PARAMETER") option: Any?) :
    ReadOnlyProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = lazy.value
}
