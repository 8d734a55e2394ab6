package itemholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.ActionClickListener
import category.CouponItemData

/** A category row of a category filter; a click tells [itemSelectListener] of its category. */
class ItemHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

    /** Told of category picks; without one a click does nothing. */
    var itemSelectListener: OnItemSelectListener? = null

    fun interface OnItemSelectListener {
        fun onItemSelected(item: CouponItemData)
    }

    fun bind(item: CouponItemData) {
        textView.text = item.name
        textView.setOnClickListener(ActionClickListener(this, item))
    }
}
