/*
 * Lists coupons as plain TextView rows built in code. Each bind sets the row's date text and a
 * click listener, and the holder carries couponItemListener along with the row.
 */
package phpcoupon

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.ActionClickListener
import com.torlanix.data.model.php.PhpCouponItem

/** The shop's coupon feed as rows showing each coupon's dates; a click tells [couponItemListener]. */
class CouponItemAdapter(
    private val items: List<PhpCouponItem>,
    private val couponItemListener: CouponItemListener?,
) : RecyclerView.Adapter<CouponItemAdapter.CouponItemHolder>() {

    /**
     * Gets the tapped coupon.
     */
    fun interface CouponItemListener {
        fun onCouponItemClick(item: PhpCouponItem)
    }

    class CouponItemHolder(
        val textView: TextView,
        val couponItemListener: CouponItemListener?,
    ) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponItemHolder =
        CouponItemHolder(TextView(parent.context), couponItemListener)

    override fun onBindViewHolder(holder: CouponItemHolder, position: Int) {
        val item = items[position]
        /**
         * Start and end date are joined with " - " between them.
         */
        holder.textView.text = item.start_date + " - " + item.end_date
        /**
         * A new listener is set on every bind, so a recycled row acts for the item now bound and
         * not for an earlier one.
         */
        holder.textView.setOnClickListener(ActionClickListener(holder, item))
    }

    /**
     * One row per coupon in items.
     */
    override fun getItemCount(): Int = items.size
}
