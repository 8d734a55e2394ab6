package com.torlanix.base.router.args

/** The route arguments of the native shopping cart: the preview type of the pay result, if any. */
data class ShoppingCartActivityArgs(val previewType: String?)
