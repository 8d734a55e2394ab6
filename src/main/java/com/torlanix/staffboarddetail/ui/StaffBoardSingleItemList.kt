package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Vertical list of staff board detail items, one SingleItemView each. A tapped row
 * (app.click2.ClickHandler) hands its item to [itemClickListener].
 */
class StaffBoardSingleItemList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Receives the tapped item. */
    fun interface OnItemClickListener {
        fun onItemClick(item: String?)
    }

    var itemClickListener: OnItemClickListener? = null

    init {
        orientation = VERTICAL
    }
}
