package com.torlanix.module.shoppingcart.ui.preview

/** The kinds of cart preview the app shows; [from] gives UnKnown for any other value. */
enum class PreviewType(val value: String) {
    ShoppingCart("ShoppingCart"),
    UnKnown("UnKnown");

    companion object {
        @JvmStatic
        fun from(value: String?): PreviewType = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UnKnown
    }
}
