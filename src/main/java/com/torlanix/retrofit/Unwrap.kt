package com.torlanix.retrofit

import retrofit2.HttpException
import retrofit2.Response

/** The body of a successful [response]; an unsuccessful or empty one throws [HttpException]. */
fun <T> unwrap(response: Response<T>): T {
    val body = response.body()
    if (!response.isSuccessful || body == null) throw HttpException(response)
    return body
}

/** The body of this successful response (see [unwrap]). */
@JvmName("unwrapResponse")
fun <T> Response<T>.unwrap(): T = unwrap(this)
