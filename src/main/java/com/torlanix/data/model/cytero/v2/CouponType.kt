package com.torlanix.data.model.cytero.v2

/** Which coupons a coupon request asks for; [value] is what the backend takes (null: all). */
enum class CouponType(val value: String?) {
    All(null),
    Online("Online"),
    Offline("Offline"),
}
