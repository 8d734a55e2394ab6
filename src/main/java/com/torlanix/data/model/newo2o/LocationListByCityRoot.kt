package com.torlanix.data.model.newo2o

/** One page of the shop's stores in a city, area or overseas region, of [totalCount] in all. */
class LocationListByCityRoot(val list: List<LocationListDataList>? = null, val totalCount: Int = 0)
