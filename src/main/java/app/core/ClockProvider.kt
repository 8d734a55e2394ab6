package app.core

/** The clock that date checks read "now" from. */
open class ClockProvider {

    /** Now, in milliseconds since the epoch. */
    open fun currentTimeMillis(): Long = System.currentTimeMillis()

    companion object {
        private val instance = ClockProvider()

        @JvmStatic
        fun getInstance(): ClockProvider = instance
    }
}
