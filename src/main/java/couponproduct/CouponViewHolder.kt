package couponproduct

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.ActionClickListener
import com.torlanix.module.coupon.model.CouponData

/** A coupon row of a coupon list; a click tells [listener] of its coupon. */
class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Told of coupon clicks; without one a click does nothing. */
    var listener: OnCouponClickListener? = null

    fun interface OnCouponClickListener {
        fun onCouponClick(coupon: CouponData)
    }

    fun bind(coupon: CouponData) {
        itemView.setOnClickListener(ActionClickListener(this, coupon))
    }
}
