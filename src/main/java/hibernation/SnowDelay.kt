package hibernation

/** The delay, in days, of the hibernation reminder push in this run of the app. */
object SnowDelay {
    @Volatile
    @JvmStatic
    var delayDays: Long = 1L
}
