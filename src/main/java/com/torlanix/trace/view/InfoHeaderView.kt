package com.torlanix.trace.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Header of a trace list that tells the shopper about notifications; its button
 * (app.click2.ClickHandler) opens the system notification settings of the app, or of
 * [channelId] when one is set.
 */
class InfoHeaderView @JvmOverloads constructor(
    val viewContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(viewContext, attrs, defStyle) {

    /** Notification channel whose settings the button opens; null opens the app's page. */
    var channelId: String? = null
}
