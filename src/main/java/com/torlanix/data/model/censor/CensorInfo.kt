package com.torlanix.data.model.censor

/** The adult-content notice settings: its version, how long an answer lasts and whether it may be dismissed. */
data class CensorInfo(
    val versionCode: Int = 0,
    val expireTime: Int = 0,
    val isCancelable: Boolean = false,
)
