package cityarea

import com.torlanix.data.model.newo2o.CityAreaListDataList

/** The shop's cities with their areas as the store tree last showed them, in its group order. */
class CityAreaCache private constructor() {

    var cityAreaLists: List<CityAreaListDataList> = ArrayList()

    companion object {
        private val instance = CityAreaCache()

        @JvmStatic
        fun getInstance(): CityAreaCache = instance
    }
}
