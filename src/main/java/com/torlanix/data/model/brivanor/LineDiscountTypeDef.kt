package com.torlanix.data.model.brivanor

/** The discount kinds of a LINE binding coupon, named as the server sends them. */
enum class LineDiscountTypeDef {
    ByPrice,
    ByPercent,
    Gift,
    FreeShippingByPrice,
    FreeShippingByPercent,
    FreeShipping;

    companion object {
        /** The kind named [value], or null when the server sends another or no value. */
        @JvmStatic
        fun from(value: String?): LineDiscountTypeDef? = values().firstOrNull { it.name == value }
    }
}
