package com.torlanix.data.model.category

/** A category of a promotion's products, with its product count and child categories. */
data class Category(
    val categoryId: Int,
    val name: String?,
    val count: Int,
    val childList: List<Category>
)
