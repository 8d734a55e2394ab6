package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The side bar's row of frequently used entries, one custom-UI section each (see app.ui.observers.DispatchingObserver). */
class FrequentlyUsedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
