package ixdabex

/** An area of the area picker. */
data class AreaWrapper(val areaId: Int, val areaName: String)
