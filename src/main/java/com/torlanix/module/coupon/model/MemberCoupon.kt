package com.torlanix.module.coupon.model

/** One of the member's e-coupons: what its ticket shows, its codes for the store and where it is exchanged. */
data class MemberCoupon(
    val couponId: Long = 0L,
    val slaveId: Long = 0L,
    val title: String = "",
    val value: String = "",
    val period: String = "",
    val transferable: Boolean = false,
    val useCode: String = "",
    val barcodes: List<String> = emptyList(),
    val shopName: String? = null,
    val shopCode: String? = null,
    val exchangeStores: List<ExchangeStore> = emptyList(),
)

/** A store where a coupon is exchanged. */
data class ExchangeStore(val name: String = "", val address: String = "", val tel: String = "")

/** The backend's answer: a return code (API0001 is success), a message and the data. */
data class CouponAnswer<T>(val ReturnCode: String? = null, val Message: String? = null, val Data: T? = null)
