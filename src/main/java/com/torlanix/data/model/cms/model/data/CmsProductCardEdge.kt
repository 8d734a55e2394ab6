package com.torlanix.data.model.cms.model.data

/** The width-to-height ratio of a product card's image (1.0 is square). */
data class CmsProductCardEdge(val ratio: Double)
