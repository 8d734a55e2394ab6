package com.torlanix.data.model.shoppingcart.v4

/** The native cart, with the pay and shipping types chosen at checkout. */
data class ShoppingCartV4(val shoppingCartData: ShoppingCartData? = null) {
    data class ShoppingCartData(
        val selectedCheckoutPayTypeGroup: PayTypeGroup? = null,
        val selectedCheckoutShippingTypeGroup: ShippingTypeGroup? = null,
    )

    data class PayTypeGroup(val statisticsTypeDef: String? = null)

    data class ShippingTypeGroup(val shippingProfileTypeDef: String? = null)
}
