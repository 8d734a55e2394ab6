package com.torlanix.data.model.brivanor

/** A city of the member form's address block with its districts. */
class CityArea {
    var city: String? = null
    var cityName: String? = null
    var districtLists: List<DistrictList> = emptyList()
}
