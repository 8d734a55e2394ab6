package config

/** Keeps a request that waits to be redone (e.g. after login); a screen that resumes clears it. */
class PendingRequestHolder private constructor() {

    private var pendingRequest: Runnable? = null

    fun setPendingRequest(request: Runnable?) {
        pendingRequest = request
    }

    companion object {
        @JvmStatic
        val instance = PendingRequestHolder()
    }
}
