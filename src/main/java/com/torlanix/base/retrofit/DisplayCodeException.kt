package com.torlanix.base.retrofit

/** A failed request whose [code] is shown to the shopper, so support can tell the failures apart. */
class DisplayCodeException(
    val code: String,
    message: String? = null,
) : Exception(message ?: code)
