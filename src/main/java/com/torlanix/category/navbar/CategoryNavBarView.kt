package com.torlanix.category.navbar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import navbar.NavBarItem

/** The sideways bar of sibling categories over a category list, with the current one in bold. */
class CategoryNavBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        addView(row)
    }

    /** Shows [items] and marks the one at [position] as the current category. */
    fun setNavItems(items: List<NavBarItem>, position: Int) {
        row.removeAllViews()
        items.forEachIndexed { index, item ->
            row.addView(TextView(context).apply {
                text = item.title
                setPadding(24, 16, 24, 16)
                setTypeface(null, if (index == position) Typeface.BOLD else Typeface.NORMAL)
            })
        }
        row.getChildAt(position)?.let { child -> post { smoothScrollTo(child.left, 0) } }
    }
}
