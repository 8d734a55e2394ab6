package interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

/** Gives each request its own id (`X-Request-Id`), so that the backend's logs can follow it. */
class TrackingInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Request-Id", UUID.randomUUID().toString()).build())
}
