package com.torlanix.base.menu

/** The action bar menu items a page can add, with their titles. */
enum class MenuType(val title: String) {
    Share("Share"),
}
