package rp

/** A lazy value for main-thread-only owners (activities, fragments): no locking. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
