package com.torlanix.data.bffmodel.salepage

/** A shop category related to a sale page: its id and name. */
data class RelatedCategory(val id: Int, val name: String)
