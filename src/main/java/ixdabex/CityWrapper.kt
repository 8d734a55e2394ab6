package ixdabex

/** A city of the area picker, with its areas. */
data class CityWrapper(val cityName: String, val areas: List<AreaWrapper>)
