package com.torlanix.data.model.talmeria

/** A product's TalmeRia chat entry: whether it shows and where it links. */
data class TalmeRia(
    val isEnabled: Boolean = false,
    val url: String? = null,
) {
    /** One product of a TalmeRia group. */
    data class GroupItem(val salePageId: Int)
}
