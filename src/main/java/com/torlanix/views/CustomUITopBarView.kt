package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import customui.SectionViewFactory

/** A top bar drawn from a custom-UI page: sections on the left, in the centre and on the right. */
class CustomUITopBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val leftContainer = LinearLayout(context)
    val centerContainer = LinearLayout(context)
    val rightContainer = LinearLayout(context)

    init {
        addView(leftContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(centerContainer, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(rightContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows [sections] in [container], in their order, in place of what it showed. */
    fun addSections(container: ViewGroup, sections: List<CustomUISectionWrapper>) {
        container.removeAllViews()
        val factory = SectionViewFactory(context)
        sections.forEach { section -> factory.createView(section)?.let { container.addView(it) } }
    }
}
