package backinstockdata

/** What a back-in-stock card shows under the product: its SKU, when it was subscribed, and whether it can be bought. */
data class SubscribeInfo(val title: String, val subscribeText: String, val canBuy: Boolean)
