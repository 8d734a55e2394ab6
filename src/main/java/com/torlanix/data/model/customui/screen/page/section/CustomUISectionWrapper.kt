package com.torlanix.data.model.customui.screen.page.section

/** A section of a custom-UI page: its base info (id and title). */
data class CustomUISectionWrapper(val sectionBaseInfo: SectionBaseInfo) {
    data class SectionBaseInfo(val sectionId: String, val title: String? = null)
}
