package delegate

/** The default marker passed to [LazyPropertyDelegate]. */
object DefaultDelegateOption
