package shippingarea

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import shippingareadata.ShippingAreaWrapper

/** The shipping area row; a click opens or closes [popupView] with the areas in [areaListView]. */
class ShippingAreaHolder(
    itemView: View,
    val popupView: AreaPopupView,
    onAreaSelected: (ShippingAreaWrapper) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    val areaListView = AreaListView(itemView.context, onAreaSelected)
}
