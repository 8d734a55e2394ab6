package com.torlanix.data.model.newo2o

/** One page of the shop's stores in a city, area or overseas region. */
class LocationListByCityRoot
