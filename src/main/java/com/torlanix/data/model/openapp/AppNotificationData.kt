package com.torlanix.data.model.openapp

/** The shop's app status: "online", or another status with the message shown while offline. */
data class AppNotificationData(
    val Status: String = "",
    val OfflineMessage: String? = null,
)
