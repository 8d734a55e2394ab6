package com.torlanix.base.router.args

/** The fever-social web page's arguments: the page's [url]. */
data class FeverSocialWebFragmentArgs(
    val url: String
)
