package com.torlanix.pelsato.newlocation

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.LocationItemClickListener
import app.ui.helpers.InflaterFactory
import com.torlanix.R
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.google.android.material.snackbar.Snackbar
import pelsato.location.LocationListAdapter
import pelsato.location.LocationListViewModel
import v2.UserLocation

/**
 * The list of the shop's store locations: all stores (nearest first), the overseas ones, or those
 * of a city or area picked from the shop's city-area list. City and area lists load the next
 * page when scrolled to their end. A tapped store opens its detail page.
 */
class O2OLocationListFragment : Fragment() {

    val viewModel: LocationListViewModel by lazy { ViewModelProvider(this)[LocationListViewModel::class.java] }
    val adapter by lazy { LocationListAdapter(LocationItemClickListener(this)) }

    private var page = 0
    private var hasMore = false
    private var loading = false

    /** The shop's city-area tree and the city or area picked from it (the store tree dialog reads them). */
    class LocationState(var cityAreaListRoot: CityAreaListRoot? = null, var selectedAreaId: Int = 0, var selectedAreaType: String? = null)

    private val locationState = LocationState()

    fun getLocationState(): LocationState = locationState.apply { cityAreaListRoot = viewModel.cityAreaList }

    /** The prompt that offers to load the list again after a failure. */
    var retryPrompt: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.o2o_location_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.o2o_location_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadMore()
            }
        })
        view.findViewById<View>(R.id.o2o_location_all).setOnClickListener { show(0, 0) }
        view.findViewById<View>(R.id.o2o_location_oversea).setOnClickListener { show(3, 0) }
        view.findViewById<View>(R.id.o2o_location_city_area).setOnClickListener { pickCityArea() }

        viewModel.locationState.observe(viewLifecycleOwner) { adapter.userLocation = it }
        viewModel.storeListState.observe(viewLifecycleOwner) { state ->
            loading = false
            val stores = state.list ?: return@observe
            if (!state.isLoadingMore) adapter.shopList.clear()
            adapter.shopList.addAll(stores)
            adapter.showDistance = state.type == LocationListType.AllLocation
            hasMore = stores.size == PAGE_SIZE &&
                (state.type == LocationListType.City || state.type == LocationListType.Area)
            adapter.notifyDataSetChanged()
        }
        viewModel.fetchShowerData()
        show(0, 0)
    }

    /** Shows the stores of [listMode] (0 all, 1 city, 2 area, 3 overseas) in city or area [id]. */
    private fun show(listMode: Int, id: Int, location: UserLocation = lastLocation()) {
        viewModel.listMode = listMode
        viewModel.cityId = id
        page = 0
        loading = true
        viewModel.loadStoreList(false, location)
    }

    private fun loadMore() {
        if (!hasMore || loading) return
        loading = true
        page++
        when (viewModel.listMode) {
            1 -> viewModel.loadStoreListByCity(page = page, pageSize = PAGE_SIZE, isLoadingMore = true)
            else -> viewModel.loadStoreListByArea(page = page, pageSize = PAGE_SIZE, isLoadingMore = true)
        }
    }

    /** Shows the stores of the city or area [id] ([type] "City" or "Area") picked in the store tree. */
    fun showArea(id: Int, type: String?, location: UserLocation) {
        locationState.selectedAreaId = id
        locationState.selectedAreaType = type
        show(if (type == "City") 1 else 2, id, location)
    }

    /** Offers the shop's cities and their areas; the pick shows its stores. */
    private fun pickCityArea() {
        val cities = viewModel.cityAreaList?.cityAreaListData?.lists ?: return
        val choices = cities.flatMap { city ->
            listOf(Triple(1, city.id, city.name.orEmpty())) +
                city.cityAreaDataAreaLists.orEmpty().map { Triple(2, it.id, city.name + " / " + it.name) }
        }
        AlertDialog.Builder(requireContext())
            .setItems(choices.map { it.third }.toTypedArray()) { _, which ->
                showArea(choices[which].second, if (choices[which].first == 1) "City" else "Area", lastLocation())
            }
            .show()
    }

    /** The device's last known position when the app may read it, else (0, 0). */
    @SuppressLint("MissingPermission")
    private fun lastLocation(): UserLocation {
        val context = requireContext()
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = if (InflaterFactory.isLocationAvailable(context)) {
            manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        } else null
        return UserLocation(fix?.latitude ?: 0.0, fix?.longitude ?: 0.0)
    }

    private companion object {
        /** The page size the view model loads city and area lists in. */
        const val PAGE_SIZE = 100
    }
}
