/*
 * Binds cities or areas to plain TextViews, one per item; the nested ViewModel holds LiveData for
 * the picked city name, area id and area name.
 */
package com.torlanix.px.selectstore.selectarea

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import areaselection.AreaIdEvent
import areaselection.AreaNameEvent
import areaselection.CityNameEvent
import ixdabex.AreaWrapper
import ixdabex.CityWrapper

/** The area picker: the cities, then the areas of the tapped city; the picks go to [viewModel]. */
class AreaSelectAdapter(val viewModel: ViewModel, var items: List<Any>) : RecyclerView.Adapter<AreaSelectAdapter.Holder>() {

    enum class Mode { City, Area }

    /** The picked city and area. */
    class ViewModel {
        /**
         * Each MutableLiveData is built on the first read of its lazy's value.
         */
        val selectedCityName = lazy { MutableLiveData<CityNameEvent>() }
        val selectedAreaId = lazy { MutableLiveData<AreaIdEvent>() }
        val selectedAreaName = lazy { MutableLiveData<AreaNameEvent>() }
    }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var mode = Mode.City

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Any item that is not a CityWrapper is cast to AreaWrapper, so items may hold only these
        // two types; anything else throws ClassCastException.
        holder.textView.text = if (item is CityWrapper) item.cityName else (item as AreaWrapper).areaName
    }

    override fun getItemCount(): Int = items.size
}
