package com.torlanix.search.result.orderv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.salepage.list.SalePageSelectionListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.category.SalePageOrder
import com.torlanix.category.SearchOrderType

/**
 * The sort order sheet of a product list: one row per order ([SalePageOrder] for [orderListType] 0,
 * else [SearchOrderType]), the selected one marked. A pick goes to the listener; with
 * [isSortEnabled] false the rows are shown but can't be picked. Both are kept in the arguments, so
 * the system can make the sheet again (rotation, restore) through the empty constructor.
 */
class OrderBottomSheetDialogFragment() : BottomSheetDialogFragment() {

    constructor(orderListType: Int, isSortEnabled: Boolean) : this() {
        arguments = bundleOf(ARG_ORDER_LIST_TYPE to orderListType, ARG_SORT_ENABLED to isSortEnabled)
    }

    private val orderListType get() = requireArguments().getInt(ARG_ORDER_LIST_TYPE)
    private val isSortEnabled get() = requireArguments().getBoolean(ARG_SORT_ENABLED)

    private var listener: SalePageSelectionListener? = null

    private var selectedOrderType = ""

    fun setListener(listener: SalePageSelectionListener) {
        this.listener = listener
    }

    /** Marks the row of [orderType]; may come after show, before the view is built. */
    fun setSelectedOrderType(orderType: String) {
        selectedOrderType = orderType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val orders = if (orderListType == 0) SalePageOrder.entries else SearchOrderType.entries
        for (order in orders) {
            val label = if (order is SalePageOrder) order.resourceId else (order as SearchOrderType).resourceId
            rows.addView(TextView(rows.context).apply {
                setText(label)
                isSelected = order.orderType == selectedOrderType
                isEnabled = isSortEnabled
                setOnClickListener {
                    listener?.onSelected(order)
                    dismiss()
                }
            })
        }
        return rows
    }

    private companion object {
        const val ARG_ORDER_LIST_TYPE = "com.torlanix.search.result.orderv2.orderListType"
        const val ARG_SORT_ENABLED = "com.torlanix.search.result.orderv2.isSortEnabled"
    }
}
