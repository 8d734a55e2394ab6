package com.torlanix.data.model.brivanor

/** The member's stamp points ([Data.count]). */
data class StampPointInfo(val data: Data? = null) {
    data class Data(val count: Int? = null)
}
