/*
 * Module API contract that exposes text getters for a content entry and a refresh call.
 */
package app.content

import modules.ModuleApi

interface ContentModel : ModuleApi {
    fun getName(): String

    fun getDescription(): String

    fun getImageUrl(): String

    fun getLabel(): String

    fun refresh()

    fun getSubtitle(): String

    fun getPriceText(): String
}
