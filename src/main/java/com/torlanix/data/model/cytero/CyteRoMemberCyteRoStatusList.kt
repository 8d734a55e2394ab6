package com.torlanix.data.model.cytero

/** The member's status of one CyteRo: the location it is exchanged at, and whether a normal coupon goes with it. */
data class CyteRoMemberCyteRoStatusList(val ExchangeLocationId: Int? = null, val HasNormalCoupon: Boolean = false)
