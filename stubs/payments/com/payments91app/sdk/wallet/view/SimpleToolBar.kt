// Stand-in for the payments SDK's com.payments91app.sdk.wallet.view.SimpleToolBar (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The wallet pages' title bar. */
class SimpleToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    fun setTitle(title: String) {
        text = title
    }
}
