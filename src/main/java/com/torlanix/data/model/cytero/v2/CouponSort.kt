package com.torlanix.data.model.cytero.v2

/** The sort direction of the coupon list; [value] is what the backend takes. */
enum class CouponSort(val value: String?) {
    Asc("asc"),
    Desc("desc"),
}
