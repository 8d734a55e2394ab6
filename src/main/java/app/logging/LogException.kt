package app.logging

import reactive.ErrorReporter

/** Reports this throwable to the app's error reporter. */
fun Throwable.logException() {
    ErrorReporter.report(this)
}
