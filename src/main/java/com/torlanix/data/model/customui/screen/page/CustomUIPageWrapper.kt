package com.torlanix.data.model.customui.screen.page

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/** A custom UI page: its sections in order. */
data class CustomUIPageWrapper(
    val sections: List<CustomUISectionWrapper> = emptyList(),
)
