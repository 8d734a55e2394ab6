package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/** A half-dark layer laid over a page while a panel above it is open; a tap on it is consumed. */
class ScrimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    init {
        setBackgroundColor(Color.argb(0x66, 0, 0, 0))
        isClickable = true
    }
}
