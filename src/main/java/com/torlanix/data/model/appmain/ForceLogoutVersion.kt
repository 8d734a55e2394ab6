package com.torlanix.data.model.appmain

/** An app version whose logged-in members must log in again, and the message to show them. */
data class ForceLogoutVersion(
    var Version: String = "",
    var Message: String = "",
)
