package com.torlanix.cms

import java.util.concurrent.ConcurrentHashMap

/** The CMS style values (theme colours, global styles) screens draw with, by name. */
class CmsContext private constructor() {

    private val styles = ConcurrentHashMap<String, String>()

    /** Adds or replaces the given style values. */
    fun updateStyles(values: Map<String, String>) {
        styles.putAll(values)
    }

    /** The style value [name], or null. */
    fun getStyle(name: String): String? = styles[name]

    companion object {
        private val instance = CmsContext()

        @JvmStatic
        fun getInstance(): CmsContext = instance
    }
}
