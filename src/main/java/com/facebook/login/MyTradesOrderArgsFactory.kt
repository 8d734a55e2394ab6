package com.facebook.login

import com.torlanix.base.router.args.MyTradesOrderArgs

/** Builds the order list's arguments, [targetUrl] defaulting to the list itself. */
object MyTradesOrderArgsFactory {
    @JvmStatic
    fun create(targetUrl: String? = null, @Suppress("UNUSED_PARAMETER") defaults: Int = 0): MyTradesOrderArgs =
        MyTradesOrderArgs(targetUrl)
}
