package com.torlanix.retrofit

import retrofit2.HttpException
import retrofit2.Response

/** Unwraps Retrofit responses for suspend callers. */
object ResponseUtils {

    /** The body of a successful [response]; a failed response or an empty body throws. */
    @JvmStatic
    fun <T> getBody(response: Response<T>): T {
        if (!response.isSuccessful) throw HttpException(response)
        return response.body() ?: throw IllegalStateException("Empty body from ${response.raw().request.url}")
    }
}
