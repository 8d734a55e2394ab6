package com.torlanix.data.model.newo2o

/** A city (type "City") with its areas (type "Area"), or one area. */
class CityAreaListDataList(
    val id: Int = 0,
    val type: String? = null,
    val name: String? = null,
    val cityAreaDataAreaLists: List<CityAreaListDataList>? = null,
)
