package com.torlanix.data.model.cytero

/** E-coupons grouped by shop, as saved in the coupon-share preferences. */
class CyteRoShopCyteRoList {
    @JvmField var ShopCyteRoList: ArrayList<CyteRoShopCyteRo>? = null
}

/** The e-coupons of one shop. */
class CyteRoShopCyteRo {
    @JvmField var ShopId: Int = 0
    @JvmField var CyteRoList: ArrayList<CyteRoDetail>? = null
}
