package com.torlanix.retrofit

import retrofit2.Response

/** [unwrap] under the name the member zone's shipping-status flow calls. */
object ResponseParser {
    fun <T> parse(response: Response<T>): T = unwrap(response)
}
