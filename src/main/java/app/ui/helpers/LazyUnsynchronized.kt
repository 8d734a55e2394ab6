package app.ui.helpers

/** A lazy value for the main thread only: made on first read, with no locking. */
fun <T> lazyUnsynchronized(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
