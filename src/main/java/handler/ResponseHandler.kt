package handler

import android.content.Context

/** Something a resolved link or response does on screen, e.g. a route to open. */
interface ResponseHandler {
    /** Carries it out from [context]. */
    fun handle(context: Context)

    /** Whether it is still waiting to be carried out. */
    fun isActive(): Boolean
}
