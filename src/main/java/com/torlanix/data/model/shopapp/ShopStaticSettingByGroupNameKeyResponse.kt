package com.torlanix.data.model.shopapp

/** The backend answer holding one static shop setting. */
data class ShopStaticSettingByGroupNameKeyResponse(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val data: ShopStaticSetting? = null,
)

/** A static shop setting: a value under a group name and a key. */
data class ShopStaticSetting(
    val groupName: String? = null,
    val key: String? = null,
    val value: String? = null,
)
