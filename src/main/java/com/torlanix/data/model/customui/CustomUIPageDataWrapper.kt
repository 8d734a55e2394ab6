package com.torlanix.data.model.customui

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/**
 * A custom-UI page's data: its attributes (background colour), its sections, and which section ids
 * stand left, right and centre in a bar.
 */
data class CustomUIPageDataWrapper(
    val pageAttribute: PageAttribute? = null,
    val sections: List<CustomUISectionWrapper> = emptyList(),
    val layoutStructure: LayoutStructure? = null,
) {
    data class PageAttribute(val backgroundColor: String? = null)

    data class LayoutStructure(
        val left: List<String>? = null,
        val right: List<String>? = null,
        val center: List<String>? = null,
    )
}
