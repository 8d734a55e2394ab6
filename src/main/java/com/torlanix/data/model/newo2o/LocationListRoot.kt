package com.torlanix.data.model.newo2o

/** The shop's stores, nearest first when a position is given. */
class LocationListRoot(val list: List<LocationListDataList>? = null)
