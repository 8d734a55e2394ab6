package com.torlanix.event

/** Posted when the shopping cart changed, so pages that show cart state redraw. */
class ShoppingCartRefreshEvent
