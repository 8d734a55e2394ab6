package a0

/** Argument checks (a lost name). */
object w_2 {
    /** Returns [value], or throws a NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> a(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
