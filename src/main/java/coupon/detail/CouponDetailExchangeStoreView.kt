/*
 * LinearLayout that inflates the exchange-store layout and exposes its text views and the exchange
 * and no-exchange groups for callers to fill.
 */
package coupon.detail

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.drawable.R

class CouponDetailExchangeStoreView(context: Context?) : LinearLayout(context) {
    /**
     * Must stay above the properties below: Kotlin runs init blocks and initializers in
     * declaration order, and each findViewById only finds children this inflate adds.
     */
    init {
        View.inflate(context, R.layout.coupon_detail_exchange_store, this)
    }

    val title: TextView = findViewById(R.id.coupon_detail_exchange_store_store_title)
    val storeName: TextView = findViewById(R.id.coupon_detail_exchange_store_store_name)
    val address: TextView = findViewById(R.id.coupon_detail_exchange_store_address)
    val tel: TextView = findViewById(R.id.coupon_detail_exchange_store_tel)
    val noExchangeGroup: Group =
        findViewById(R.id.coupon_detail_exchange_store_group_no_exchange)
    val canExchangeGroup: Group =
        findViewById(R.id.coupon_detail_exchange_store_group_can_exchange)
}
