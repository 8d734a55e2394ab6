package pelsato.location

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.data.model.newo2o.LocationListDataList
import v2.UserLocation

/**
 * The store location list: one row per store in [shopList], or one empty row when there is none.
 * Distances show only when [showDistance] is set and the user's location is known.
 */
class LocationListAdapter(private val callback: LocationAdapterCallback?) :
    RecyclerView.Adapter<LocationListViewHolder<*>>() {

    /** Handles the taps on the list's stores. */
    interface LocationAdapterCallback

    val shopList = ArrayList<LocationListDataList>()
    var userLocation: UserLocation? = null
    var showDistance = false

    override fun getItemCount(): Int = if (shopList.isEmpty()) 1 else shopList.size

    override fun getItemViewType(position: Int): Int = if (shopList.isEmpty()) EMPTY else STORE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationListViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == STORE) {
            LocationListViewHolder.StoreViewHolder(inflater.inflate(R.layout.o2o_newstore_list_item, parent, false))
        } else {
            LocationListViewHolder.EmptyViewHolder(inflater.inflate(R.layout.o2o_newstore_list_empty, parent, false))
        }
    }

    override fun onBindViewHolder(holder: LocationListViewHolder<*>, position: Int) {
        if (shopList.isEmpty()) return
        holder.bind(holder.itemView.context, shopList[position], callback, userLocation, showDistance)
    }

    private companion object {
        const val STORE = 0
        const val EMPTY = 1
    }
}
