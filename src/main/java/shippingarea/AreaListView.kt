package shippingarea

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners2.ActionClickListener
import shippingareadata.ShippingAreaListData
import shippingareadata.ShippingAreaWrapper

/** The list of shipping areas in the drop-down; a click gives the area to [onAreaSelected]. */
class AreaListView(
    context: Context,
    private val onAreaSelected: (ShippingAreaWrapper) -> Unit,
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
    }

    fun setData(data: ShippingAreaListData) {
        removeAllViews()
        for (area in data.areas) {
            addView(TextView(context).apply {
                text = area.name
                setOnClickListener(ActionClickListener(onAreaSelected, area))
            })
        }
    }
}
