package logger

import reactive.ErrorReporter

/** Reports this throwable to the app's error reporter. */
fun Throwable.reportError() {
    ErrorReporter.report(this)
}
