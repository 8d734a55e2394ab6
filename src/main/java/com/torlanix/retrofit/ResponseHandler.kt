package com.torlanix.retrofit

import retrofit2.Response

/** Turns a web API response into its body. */
object ResponseHandler {
    /** The body of a successful [response]; throws HttpException otherwise. */
    fun <T> handle(response: Response<T>): T = unwrap(response)
}
