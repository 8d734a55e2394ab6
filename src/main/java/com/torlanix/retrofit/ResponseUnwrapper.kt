package com.torlanix.retrofit

import retrofit2.Response

/** [unwrap] under the name the member zone's flows call. */
object ResponseUnwrapper {
    fun <T> unwrap(response: Response<T>): T = com.torlanix.retrofit.unwrap(response)
}
