package com.torlanix.data.model.cytero.v2

/** The order field of the coupon list; [value] is what the backend takes. */
enum class CouponChannel(val value: String?) {
    Default(null),
    EndDateTime("EndDateTime"),
}
