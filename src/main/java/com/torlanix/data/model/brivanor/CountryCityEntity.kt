package com.torlanix.data.model.brivanor

/**
 * A country the member form offers: its name, alias code (e.g. "TW"), its cities by zip-code
 * state, and the address columns its form uses.
 */
data class CountryCityEntity(
    val displayName: String? = null,
    val aliasCode: String? = null,
    val zipCodeStates: List<ZipCodeState>? = null,
    val addressForm: List<VipMemberItemCommon>? = null,
)

/** The cities of one zip-code state. */
data class ZipCodeState(
    val cityList: List<CountryCity>? = null,
)

/** A city with its districts. */
data class CountryCity(
    val city: String? = null,
    val cityName: String? = null,
    val districtList: List<CountryDistrict> = emptyList(),
)

/** A district with its zip code. */
data class CountryDistrict(
    val zipCode: String? = null,
    val district: String? = null,
    val districtName: String? = null,
)
