package app.common

import android.content.Context
import app.config.ShoppingCartWebViewConfig

/** Whether the cart runs as the shop's web page (the checkout's "preview" mode, as PayReadyFragment reads it). */
class PreviewConfig private constructor(private val context: Context) {

    fun isPreviewEnabled(): Boolean = ShoppingCartWebViewConfig(context).isShoppingCartWebViewEnable2

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PreviewConfig = PreviewConfig(context.applicationContext)
    }
}
