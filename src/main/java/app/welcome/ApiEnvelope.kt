package app.welcome

/** The shop backend's REST answer: a return code ("API0001" is success), a message and the data. */
data class ApiEnvelope<T>(
    val ReturnCode: String = "",
    val Message: String? = null,
    val Data: T? = null,
) {
    /** The data of a successful answer; else throws with the backend's message. */
    fun require(): T {
        if (ReturnCode != "API0001" || Data == null) {
            throw IllegalStateException("$ReturnCode ${Message.orEmpty()}")
        }
        return Data
    }
}
