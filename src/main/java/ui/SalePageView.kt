/*
 * Sale page module view contract that takes a nullable Context and supplies a title and
 * description.
 */
package ui

import android.content.Context
import module.ModuleApi

interface SalePageView : ModuleApi {

    fun attachContext(context: Context?)

    fun getTitle(): String

    fun getDescription(): String
}
