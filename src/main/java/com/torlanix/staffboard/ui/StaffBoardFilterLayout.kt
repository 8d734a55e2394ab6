package com.torlanix.staffboard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup

/**
 * The staff board filter choices, one radio button each. A tapped button (app.click2.ClickHandler)
 * hands its filter to [filterListener] and closes [dropdown].
 */
class StaffBoardFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RadioGroup(context, attrs) {

    /** Receives the chosen filter. */
    fun interface OnFilterSelectedListener {
        fun onFilterSelected(filter: String)
    }

    var filterListener: OnFilterSelectedListener? = null

    /** The DropdownLayout this filter is shown in; closed after a choice. */
    var dropdown: View? = null
}
