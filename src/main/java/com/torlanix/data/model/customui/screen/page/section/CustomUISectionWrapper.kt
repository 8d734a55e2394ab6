package com.torlanix.data.model.customui.screen.page.section

import com.google.gson.JsonObject

/** One section of a custom UI page: its base info and, as sent, the whole section (its type's own fields). */
data class CustomUISectionWrapper(
    val sectionBaseInfo: CustomUISectionBaseInfo,
    val section: JsonObject = JsonObject(),
)
