package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.torlanix.R
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * The product page's bottom action button. [setMode] picks its label and what a tap does (set a
 * calendar reminder, turn a back-in-stock alert on or off, share to buy, find a nearby store);
 * sold-out modes show a disabled button.
 */
class ProductBottomButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** The taps of the button, by mode. */
    interface OnButtonClickListener {
        fun onCalendarReminderClick(buttonView: View)
        fun onBackInStockAlertClick(buttonView: View)
        fun onCancelBackInStockAlertClick(buttonView: View)
        fun onShareToBuyClick(buttonView: View)
        fun onNearbyRetailStoreClick()
    }

    enum class Mode {
        Normal,
        Not_Start,
        Share2Buy,
        Sold_Out,
        Sold_Out_No_Restock,
        Sold_Out_Restock,
        Sold_Out_Choose_Nearby_Retail_Store,
        Back_In_Stock_Alert,
        Cancel_Back_In_Stock_Alert,
    }

    /** The sale page the button is for (set by the page's bottom bar). */
    var salePage: SalePageWrapper? = null

    private var listener: OnButtonClickListener? = null
    private val button = Button(context)

    init {
        gravity = Gravity.CENTER
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener?) {
        this.listener = listener
    }

    fun setMode(mode: Mode) {
        val label: Int = when (mode) {
            Mode.Normal -> R.string.product_button_buy
            Mode.Not_Start -> R.string.product_button_calendar_reminder
            Mode.Share2Buy -> R.string.product_button_share_to_buy
            Mode.Sold_Out, Mode.Sold_Out_No_Restock, Mode.Sold_Out_Restock -> R.string.product_button_sold_out
            Mode.Sold_Out_Choose_Nearby_Retail_Store -> R.string.product_button_nearby_store
            Mode.Back_In_Stock_Alert -> R.string.product_button_back_in_stock_alert
            Mode.Cancel_Back_In_Stock_Alert -> R.string.product_button_cancel_back_in_stock_alert
        }
        val action: ((View) -> Unit)? = when (mode) {
            // Buying picks the SKU first: the page (a ProductSkuCallback) opens its SKU dialog.
            Mode.Normal -> { _ -> (context as? com.torlanix.product.ProductSkuCallback)?.showSkuDialog() }
            Mode.Not_Start -> { v -> listener?.onCalendarReminderClick(v) }
            Mode.Share2Buy -> { v -> listener?.onShareToBuyClick(v) }
            Mode.Sold_Out_Choose_Nearby_Retail_Store -> { _ -> listener?.onNearbyRetailStoreClick() }
            Mode.Back_In_Stock_Alert -> { v -> listener?.onBackInStockAlertClick(v) }
            Mode.Cancel_Back_In_Stock_Alert -> { v -> listener?.onCancelBackInStockAlertClick(v) }
            else -> null
        }
        button.setText(label)
        button.isEnabled = mode != Mode.Sold_Out && mode != Mode.Sold_Out_No_Restock && mode != Mode.Sold_Out_Restock
        button.setOnClickListener(if (action == null) null else OnClickListener { action(it) })
    }
}
