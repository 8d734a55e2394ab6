package couponproduct

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.ActionClickListener
import category.CouponItemData

/** A category row of a coupon's product list; a click tells [listener] of its category. */
class CouponListHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

    /** Told of category clicks; without one a click does nothing. */
    var listener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(item: CouponItemData)
    }

    fun bind(item: CouponItemData) {
        textView.text = item.name
        textView.setOnClickListener(ActionClickListener(this, item))
    }
}
