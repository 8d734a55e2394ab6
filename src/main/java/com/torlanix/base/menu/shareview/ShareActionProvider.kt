package com.torlanix.base.menu.shareview

import android.content.Context
import android.view.ActionProvider
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton

/** The share button of the action bar: a tap calls [shareListener]. */
@Suppress("DEPRECATION")
class ShareActionProvider(private val context: Context) : ActionProvider(context) {

    fun interface OnShareListener {
        fun onShare()
    }

    var shareListener: OnShareListener? = null

    @Deprecated("Deprecated in Java")
    override fun onCreateActionView(): View =
        ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_share)
            background = null
            setOnClickListener { shareListener?.onShare() }
        }

    /** The button, named by its item's title for those who can't see the icon. */
    override fun onCreateActionView(forItem: MenuItem): View =
        @Suppress("DEPRECATION") onCreateActionView().apply { contentDescription = forItem.title }
}
