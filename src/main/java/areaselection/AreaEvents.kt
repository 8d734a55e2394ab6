package areaselection

/** The city picked in the area picker. */
data class CityNameEvent(val cityName: String)

/** The area picked in the area picker, by id. */
data class AreaIdEvent(val areaId: Int)

/** The area picked in the area picker, by name. */
data class AreaNameEvent(val areaName: String)
