package com.torlanix.brivanor.v2.level

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/** A dot per page of a pager, the current page's filled. */
class LevelPageIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Shows the pages of [pager] and follows its page changes. */
    fun setViewPager(pager: ViewPager) {
        update(pager)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = update(pager)
        })
    }

    private fun update(pager: ViewPager) {
        removeAllViews()
        repeat(pager.adapter?.count ?: 0) { page ->
            addView(TextView(context).apply { text = if (page == pager.currentItem) "●" else "○" })
        }
    }
}
