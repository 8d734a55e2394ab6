package rp

/**
 * Makes lazily computed values.
 */
object LazyFactory {

    /** A value that [initializer] computes on first read. */
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
