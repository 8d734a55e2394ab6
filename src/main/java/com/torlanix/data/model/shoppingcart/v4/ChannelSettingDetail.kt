package com.torlanix.data.model.shoppingcart.v4

/** A sales channel the cart can check out through, as the API sends it. */
data class ChannelSettingDetail(
    val channelKey: String? = null,
    val channelName: String? = null,
)
