package com.torlanix.base.router.args.virtualproduct

/**
 * The lists of virtual products a member can open.
 */
enum class VirtualProductListType {
    NFTList,
}
