package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleHelper
import navargs.NavArgs

/** The member card manager's arguments: the card it shows first. */
data class MemberCardManagerActivityArgs(
    val mainCardId: Int
) : NavArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleHelper.put(Int::class.java, bundle, mainCardId, "mainCardId")
        return bundle
    }
}
