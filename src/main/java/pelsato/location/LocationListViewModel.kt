/*
 * Keeps the current list selection (countryId, cityId, listMode) and loads stores in
 * viewModelScope coroutines. Each load publishes to storeListState a LocationListState tagged with
 * the LocationListType of that load. Failures are reported and replaced by a state whose list and
 * type are null. loadStoreList picks the request from listMode and cityId. The city and area list
 * is fetched separately into a plain field.
 */
package pelsato.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.pelsato.newlocation.LocationListType
import api.WebApiClient
import app.config.AppConfig
import kotlinx.coroutines.launch
import reactive.ErrorReporter
import v2.UserLocation

class LocationListViewModel : ViewModel() {

  var countryId = 0

  /**
   * The repository is built on first use with the countryId of that moment; later changes to
   * countryId are not seen by it.
   */
  private val apiService by lazy { LocationRepository(countryId) }

  var cityId = 0 // region id
  var listMode = 0

  /**
   * Failure state with null list and type. It sets value directly, which works because
   * viewModelScope runs on the main dispatcher.
   */
  private fun postLoading(isLoadingMore: Boolean) {
    storeListState.value = LocationListState(
      isLoadingInit = false,
      isRefreshing = false,
      isLoadingMore = isLoadingMore,
      list = null,
      type = null,
    )
  }

  /**
   * Null until fetchShowerData succeeds and stays null on failure; it is not observable, so
   * readers cannot tell when it arrives.
   */
  var cityAreaList: CityAreaListRoot? = null
  fun fetchShowerData() {
    viewModelScope.launch {
      try {
        cityAreaList = WebApiClient.getShopCityAreaList(AppConfig.AppSettings.getShopId())
      } catch (throwable: Throwable) {
        ErrorReporter.report(throwable)
      }
    }
  }

  val storeListState = MutableLiveData<LocationListState>()
  val locationState = MutableLiveData<UserLocation>()

  /**
   * Modes 2 and 1 are tested before the oversea case, so they ignore cityId. Mode 0 or mode 3 with
   * a nonzero cityId, or any other mode, launches nothing and posts no state.
   */
  fun loadStoreList(isLoadingMore: Boolean, lastLocation: UserLocation) {
    // listMode 0 with no cityId loads all stores; 1 city, 2 area, 3 oversea
    if (cityId == 0 && listMode == 0) {
      viewModelScope.launch {
        try {
          val result = apiService.getAllStoreList(lastLocation)
          // Only the all-stores path publishes the user location and marks the state with
          // isLoadingInit true.
          locationState.postValue(lastLocation)
          storeListState.postValue(
            LocationListState(
              isLoadingInit = true,
              isRefreshing = false,
              isLoadingMore = isLoadingMore,
              list = result,
              type = LocationListType.AllLocation,
            ),
          )
        } catch (throwable: Throwable) {
          ErrorReporter.report(throwable)
          postLoading(isLoadingMore)
        }
      }
    } else if (listMode == 2) {
      loadStoreListByArea(isLoadingMore = isLoadingMore)
    } else if (listMode == 1) {
      loadStoreListByCity(isLoadingMore = isLoadingMore)
    } else if (cityId == 0 && listMode == 3) {
      viewModelScope.launch {
        try {
          // Oversea stores always come as the first page of 100, whatever isLoadingMore is.
          val result = apiService.getOverseaStoreList(
            page = 0,
            pageSize = 100,
          )
          storeListState.postValue(
            LocationListState(
              isLoadingInit = false,
              isRefreshing = false,
              isLoadingMore = isLoadingMore,
              list = result,
              type = LocationListType.OverSea,
            ),
          )
        } catch (throwable: Throwable) {
          ErrorReporter.report(throwable)
          postLoading(isLoadingMore)
        }
      }
    }
  }

  fun loadStoreListByArea(
    page: Int = 0,
    pageSize: Int = 100,
    isRefreshing: Boolean = false,
    isLoadingMore: Boolean = false,
  ) {
    viewModelScope.launch {
      try {
        // In area mode cityId holds the area id and is sent as areaId.
        val result = apiService.getStoreListByArea(
          areaId = cityId,
          page = page,
          pageSize = pageSize,
        )
        storeListState.postValue(
          LocationListState(
            isLoadingInit = false,
            isRefreshing = isRefreshing,
            isLoadingMore = isLoadingMore,
            list = result,
            type = LocationListType.Area,
          ),
        )
      } catch (throwable: Throwable) {
        ErrorReporter.report(throwable)
        postLoading(isLoadingMore)
      }
    }
  }

  fun loadStoreListByCity(
    page: Int = 0,
    pageSize: Int = 100,
    isRefreshing: Boolean = false,
    isLoadingMore: Boolean = false,
  ) {
    viewModelScope.launch {
      try {
        val result = apiService.getStoreListByCity(
          cityId = cityId,
          page = page,
          pageSize = pageSize,
        )
        storeListState.postValue(
          LocationListState(
            isLoadingInit = false,
            isRefreshing = isRefreshing,
            isLoadingMore = isLoadingMore,
            list = result,
            type = LocationListType.City,
          ),
        )
      } catch (throwable: Throwable) {
        ErrorReporter.report(throwable)
        // This failure path always posts isLoadingMore as false, unlike the other loads, which
        // pass the caller's flag.
        postLoading(false)
      }
    }
  }
}
