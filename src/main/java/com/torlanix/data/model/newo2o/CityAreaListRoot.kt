package com.torlanix.data.model.newo2o

/** The cities and areas that have stores of the shop. */
class CityAreaListRoot(val cityAreaListData: CityAreaListData = CityAreaListData()) {

    /** The cities, each with its areas. */
    class CityAreaListData(val lists: List<CityAreaListDataList>? = null)
}
