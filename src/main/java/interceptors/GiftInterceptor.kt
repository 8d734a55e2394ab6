package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** Tells the backend that this app can pick promotion gifts (its gift selector), so carts may offer them. */
class GiftInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Gift-Selector", "1").build())
}
