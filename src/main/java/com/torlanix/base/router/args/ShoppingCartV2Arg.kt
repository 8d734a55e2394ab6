package com.torlanix.base.router.args

/** The route arguments of the web-view shopping cart (ShoppingCartV2Activity): the cart page to open. */
data class ShoppingCartV2Arg(val url: String) {
    companion object {
        /** The arguments a cart route put in [bundle] (lh.Routes.shoppingCartV2); no URL gives "". */
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): ShoppingCartV2Arg = ShoppingCartV2Arg(bundle.getString("url").orEmpty())
    }
}
