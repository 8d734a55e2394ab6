package app.welcome.state

/** What the welcome load ended with, when it did not simply complete. */
sealed class WelcomePageResult {
    /** The load stopped on [error]. */
    class Failure(val error: Throwable) : WelcomePageResult()

    /** One of the hinted tasks failed with [error]; the load went on. */
    class PartialFailure(val error: Throwable) : WelcomePageResult()
}
