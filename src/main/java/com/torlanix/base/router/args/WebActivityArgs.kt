package com.torlanix.base.router.args

/** The arguments of a web page screen: the name of its route. */
data class WebActivityArgs(
    val fragmentName: String
)
