package com.torlanix.event

import com.torlanix.data.model.layout.LayoutTemplateData

/** Posted on the EventBus when the header block of a category list is tapped. */
class SalePageHeadClickEvent(private val data: LayoutTemplateData) {
    fun getLayoutTemplateData(): LayoutTemplateData = data
}
