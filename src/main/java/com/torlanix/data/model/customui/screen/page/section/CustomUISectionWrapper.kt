package com.torlanix.data.model.customui.screen.page.section

/** A section of a custom-UI page (a bar's entry): its id and the link it opens. */
data class CustomUISectionWrapper(val sectionBaseInfo: SectionBaseInfo = SectionBaseInfo(), val linkUrl: String? = null) {
    data class SectionBaseInfo(val sectionId: String? = null)
}
