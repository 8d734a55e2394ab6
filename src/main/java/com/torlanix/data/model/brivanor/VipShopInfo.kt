package com.torlanix.data.model.brivanor

/** The shop's VIP settings; [datum] names the location-member binding button. */
data class VipShopInfo(
    val returnCode: String? = null,
    val datum: Datum? = null,
) {
    data class Datum(
        val locationBindingButtonName: String? = null,
    )
}
