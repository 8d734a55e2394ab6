package com.torlanix.postnotification

/**
 * What the notification dialog asks for.
 */
enum class PostNotificationDialogMode {
    /** Ask whether to request the notification permission. */
    REQUEST,
}
