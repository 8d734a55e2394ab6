package com.torlanix.staffboard.order

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Drop-down panel of the staff board that holds the filter or order choices. */
class DropdownLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Hides the panel, then runs [onClosed] if given. */
    fun close(onClosed: Runnable?) {
        visibility = GONE
        onClosed?.run()
    }
}
