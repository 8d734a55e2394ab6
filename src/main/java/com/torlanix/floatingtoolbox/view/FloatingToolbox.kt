package com.torlanix.floatingtoolbox.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The box of floating shortcut buttons over a page's content; pages hide it where it does not fit. */
class FloatingToolbox(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
