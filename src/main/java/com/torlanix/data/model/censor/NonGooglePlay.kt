package com.torlanix.data.model.censor

/** Whether the shop's app is distributed outside Google Play, with that build's version and time. */
data class NonGooglePlay(
    val appVersion: String = "",
    val updateTime: String = "",
    val isNonGooglePlay: Boolean = false,
)
