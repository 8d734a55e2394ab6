package app.ui.helpers

/** Reports errors the app handles without failing (to the log, through [reactive.ErrorReporter]). */
class ErrorReporter private constructor() {

    fun report(e: Throwable) {
        reactive.ErrorReporter.report(e)
    }

    companion object {
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }
}
