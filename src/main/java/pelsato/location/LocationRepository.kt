package pelsato.location

import api.WebApiClient
import app.config.AppConfig
import com.torlanix.data.model.newo2o.LocationListDataList
import v2.UserLocation

/**
 * The shop's stores in [countryId] from the web API. The by-city list pages on the server; the
 * area and overseas lists come whole and are paged here.
 */
class LocationRepository(val countryId: Int) {

    private val shopId get() = AppConfig.AppSettings.getShopId()

    suspend fun getAllStoreList(lastLocation: UserLocation): List<LocationListDataList> =
        WebApiClient.getShopLocationList(shopId, lastLocation.latitude, lastLocation.longitude).list.orEmpty()

    suspend fun getOverseaStoreList(page: Int, pageSize: Int): List<LocationListDataList> =
        WebApiClient.getOverseaLocationList(shopId, countryId, 0).list.orEmpty().page(page, pageSize)

    suspend fun getStoreListByArea(areaId: Int, page: Int, pageSize: Int): List<LocationListDataList> =
        WebApiClient.getShopLocationListByArea(shopId, 0, areaId, 0).list.orEmpty().page(page, pageSize)

    suspend fun getStoreListByCity(cityId: Int, page: Int, pageSize: Int): List<LocationListDataList> =
        WebApiClient.getLocationListByCity(shopId, cityId, page, pageSize).list.orEmpty()

    private fun <T> List<T>.page(page: Int, pageSize: Int) = drop(page * pageSize).take(pageSize)
}
