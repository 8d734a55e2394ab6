package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** One row of a staff board detail single-item list; it shows its item. */
class SingleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    /** The item of this row: the text it shows. */
    fun getData(): String? = text?.toString()
}
