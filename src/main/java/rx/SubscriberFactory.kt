package rx

/** Builds [SubscriberBase]s from a lambda. */
object SubscriberFactory {

    /** A subscriber that passes each item to [action]; errors are reported as [SubscriberBase] does. */
    /** A subscriber that ignores the items; errors are reported as [SubscriberBase] does. */
    @JvmStatic
    fun <T> create(): SubscriberBase<T> = create { }

    @JvmStatic
    fun <T> create(action: (T) -> Unit): SubscriberBase<T> = object : SubscriberBase<T>() {
        override fun onNext(t: T) {
            action(t)
        }
    }
}
