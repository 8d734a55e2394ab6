package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** One row of a staff board detail single-item list; it carries and shows its item. */
class SingleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    private var item: String? = null

    fun getData(): String? = item

    /** Sets the item of this row and shows it. */
    fun setData(item: String?) {
        this.item = item
        text = item
    }
}
