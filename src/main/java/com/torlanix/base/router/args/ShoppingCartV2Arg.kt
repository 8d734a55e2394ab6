package com.torlanix.base.router.args

/** The route arguments of the web-view shopping cart (ShoppingCartV2Activity): the cart page to open. */
data class ShoppingCartV2Arg(val url: String)
