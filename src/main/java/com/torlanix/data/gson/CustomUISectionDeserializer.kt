package com.torlanix.data.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionBaseInfo
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import java.lang.reflect.Type

/** Reads a custom UI section: its base info, and the whole section kept for its type's own fields. */
class CustomUISectionDeserializer : JsonDeserializer<CustomUISectionWrapper> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CustomUISectionWrapper {
        val section = json.asJsonObject
        val baseInfo = section.get("sectionBaseInfo")?.let { context.deserialize<CustomUISectionBaseInfo>(it, CustomUISectionBaseInfo::class.java) }
        return CustomUISectionWrapper(baseInfo ?: CustomUISectionBaseInfo(), section.deepCopy())
    }
}
