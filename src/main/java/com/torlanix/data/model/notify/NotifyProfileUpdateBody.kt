package com.torlanix.data.model.notify

/** Request body that replaces the push profile switches of the device [guid]. */
data class NotifyProfileUpdateBody(
    val guid: String,
    val profiles: List<NotifyProfile>,
)
