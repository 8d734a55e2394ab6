package navargs

import android.os.Bundle
import kotlin.reflect.KClass

/**
 * A screen's route arguments, read on first use: [argsClass]'s static `fromBundle(Bundle)` gets the
 * bundle [argumentProducer] gives (the fragment's arguments or the activity's intent extras).
 */
class LazyRouteArgs<Args : Any>(
    private val argsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle,
) : Lazy<Args> {

    private var cached: Args? = null

    override val value: Args
        get() = cached ?: argsClass.java.cast(
            argsClass.java.getMethod("fromBundle", Bundle::class.java).invoke(null, argumentProducer())
        )!!.also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
