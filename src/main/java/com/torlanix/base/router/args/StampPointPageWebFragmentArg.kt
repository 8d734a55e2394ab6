package com.torlanix.base.router.args

import android.os.Bundle
import navargs.NavArgs

/** The stamp-point web page's arguments: the stamp code of the card it shows. */
data class StampPointPageWebFragmentArg(
    val stampCode: String
) : NavArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("stampCode", stampCode)
        return bundle
    }
}
