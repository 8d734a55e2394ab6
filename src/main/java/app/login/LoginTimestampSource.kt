package app.login

import android.os.SystemClock

/** When a login step started, to measure how long the member took (on the elapsed-time clock). */
class LoginTimestampSource(private val startMillis: Long = SystemClock.elapsedRealtime()) {

    /** Milliseconds since the step started. */
    fun elapsedMillis(): Long = SystemClock.elapsedRealtime() - startMillis
}
