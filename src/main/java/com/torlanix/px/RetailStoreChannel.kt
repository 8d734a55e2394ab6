package com.torlanix.px

/** A PX retail store channel of the shop. */
data class RetailStoreChannel(val id: Long = 0, val name: String = "")
