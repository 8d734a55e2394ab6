package com.torlanix.data.model.displaytag

/** A group of labels shown on a product card (e.g. "New", "Free shipping"). */
data class DisplayTagGroup(
    val group: String? = null,
    val tags: List<String>? = null,
)
