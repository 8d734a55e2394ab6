package com.torlanix.data.model.brivanor

/** The member's stamp points: how many stamps the member holds. */
data class StampPointInfo(val data: Data? = null) {
    data class Data(val count: Int? = null)
}
