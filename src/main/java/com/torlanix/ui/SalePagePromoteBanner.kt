package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import salepagecard.SalePageCardData
import salepagetype.SalePageTypeChecker

/**
 * The brand banner of a category list: tells the shopper when the list holds pre-order or
 * pre-paid products.
 */
class SalePagePromoteBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val notice = TextView(context).apply { setPadding(24, 16, 24, 16) }

    init {
        orientation = VERTICAL
        addView(notice)
    }

    /** Shows the notices that apply to [salePages] of category [categoryId]. */
    fun bindSalePages(salePages: List<SalePageCardData>, categoryId: Int) {
        tag = categoryId
        val lines = mutableListOf<String>()
        if (salePages.any {
                SalePageTypeChecker.isPreOrder(it.statusCode, it.typeCode) ||
                    SalePageTypeChecker.isScheduledPreOrder(it.statusCode, it.typeCode)
            }) {
            lines.add(context.getString(R.string.salepage_banner_preorder))
        }
        if (salePages.any { SalePageTypeChecker.isPrePaid(it.statusCode, it.typeCode) }) {
            lines.add(context.getString(R.string.salepage_banner_prepaid))
        }
        notice.text = lines.joinToString("\n")
    }
}
