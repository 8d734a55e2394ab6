package com.torlanix.base.router.args

import android.os.Bundle
import navargs.NavArgs

/** The PX web page's arguments: the page's [url]. */
data class PxWebFragmentArgs(
    val url: String
) : NavArgs {
    override fun toBundle(): Bundle = Bundle().apply { putString("com.torlanix.web.url", url) }
}
