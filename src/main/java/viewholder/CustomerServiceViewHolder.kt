package viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torlanix.R

/** A customer-service channel row: its icon, title, content (the tap target), extension line, hours and note. */
class CustomerServiceViewHolder(view: View) : BaseViewHolder(view) {
    val displayTimeView: Lazy<TextView> = lazy { itemView.findViewById(R.id.shop_info_customer_time) }

    fun titleView(): TextView = itemView.findViewById(R.id.shop_info_customer_title)
    fun iconView(): ImageView = itemView.findViewById(R.id.shop_info_customer_icon)
    fun contentView(): TextView = itemView.findViewById(R.id.shop_info_customer_content)
    fun subView(): TextView = itemView.findViewById(R.id.shop_info_customer_sub)
    fun noteView(): TextView = itemView.findViewById(R.id.shop_info_customer_note)
}

/** The row that invites the shopper to send the shop a message. */
class SendMessageViewHolder(view: View) : BaseViewHolder(view)
