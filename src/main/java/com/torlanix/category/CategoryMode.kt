package com.torlanix.category

/** The layouts a product list can be shown in: large cards, a two-column grid or rows. */
enum class CategoryMode {
    LARGE,
    GRID,
    LIST,
}
