package com.torlanix.data.model.customui.screen.page.section

/** What every custom UI section has: its id and its type. */
data class CustomUISectionBaseInfo(
    val sectionId: String = "",
    val sectionType: String? = null,
    val title: String? = null,
)
