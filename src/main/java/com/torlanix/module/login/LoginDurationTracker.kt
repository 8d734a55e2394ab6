package com.torlanix.module.login

import app.login.LoginTimestampSource

/** Measures how long a login screen took from opening to a finished login, for analytics. */
class LoginDurationTracker {

    val timestampSource = LoginTimestampSource()

    /** Whole seconds since the tracker was made. */
    fun durationSeconds(): Long = timestampSource.elapsedMillis() / 1000L
}
