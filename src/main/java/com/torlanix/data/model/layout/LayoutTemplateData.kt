package com.torlanix.data.model.layout

/** One layout template block of a category page (a picture with its link), as the API sends it. */
data class LayoutTemplateData(
    val title: String? = null,
    val imageUrl: String? = null,
    val linkUrl: String? = null,
)
