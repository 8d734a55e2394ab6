package com.torlanix.base.router.args

import android.os.Bundle
import navargs.NavArgs

/** The arguments of the reward point tabs: the shop and the tab shown first. */
data class RewardPointTabFragmentArgs(
    val shopId: Int,
    val tab: Int,
) : NavArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("shopId", shopId)
        bundle.putInt("tab", tab)
        return bundle
    }
}
