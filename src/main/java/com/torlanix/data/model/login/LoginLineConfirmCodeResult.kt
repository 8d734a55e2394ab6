package com.torlanix.data.model.login

/** The backend's answer to a LINE login's confirm code: its code, message and the LINE account's sync state. */
data class LoginLineConfirmCodeResult(
    val returnCode: String? = null,
    val message: String? = null,
    val data: LineConfirmData? = null,
)

/** Whether the LINE account can be synced to an existing member ([isSync]) or has run out of tries ([isRunOut]). */
data class LineConfirmData(val status: String? = null) {
    fun isSync(): Boolean = status == "Sync"

    fun isRunOut(): Boolean = status == "RunOut"
}
