package com.torlanix.retrofit

import retrofit2.Response

/** Unwraps the answers of the one-call API wrappers (the api package's fetch functions). */
object ResponseHandler {
    /** The body of a successful [response]; an unsuccessful or empty one throws. */
    fun <T> handle(response: Response<T>): T = unwrap(response)

    /** [handle] under the name the member card's fetch calls. */
    fun <T> parseResponse(response: Response<T>): T = unwrap(response)
}
