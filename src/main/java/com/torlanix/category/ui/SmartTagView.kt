package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.graphql.api.Android_smartTagDataQuery

/** The row of smart tags (e.g. "best seller") over a category list, for page [pageName] and category [categoryId]. */
class SmartTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    var pageName: String? = null
    var categoryId: String? = null

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        addView(row)
    }

    /** Shows [tags]; with [isShow] false, or no tags, the row hides. */
    fun setSmartTags(tags: List<Android_smartTagDataQuery.Label>, isShow: Boolean) {
        row.removeAllViews()
        tags.forEach { tag ->
            row.addView(TextView(context).apply {
                text = tag.name
                setPadding(24, 12, 24, 12)
            })
        }
        visibility = if (isShow && tags.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
