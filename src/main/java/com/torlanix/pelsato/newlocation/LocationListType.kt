package com.torlanix.pelsato.newlocation

/** Which stores a location list shows: all, overseas, one area or one city. */
enum class LocationListType { AllLocation, OverSea, Area, City }
