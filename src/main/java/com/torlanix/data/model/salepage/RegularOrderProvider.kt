package com.torlanix.data.model.salepage

/** Who runs a sale page's regular (subscription) orders: the shop itself or GameBall. */
enum class RegularOrderProvider {
    Shop,
    GameBall,
}
