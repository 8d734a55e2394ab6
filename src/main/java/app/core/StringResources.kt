package app.core

/** String resources of the store pages. */
object StringResources {
    val o2o_shop_other_countries = R.string.o2o_shop_other_countries
    val o2o_shop_map_distance_unit_km = R.string.o2o_shop_map_distance_unit_km
    val o2o_shop_map_distance_unit_m = R.string.o2o_shop_map_distance_unit_m
}
