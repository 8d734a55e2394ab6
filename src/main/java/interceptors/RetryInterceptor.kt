package interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/** Sends a GET again, up to [MAX_RETRIES] more times, when it fails with an I/O error. */
class RetryInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var tries = 0
        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                if (request.method != "GET" || ++tries > MAX_RETRIES) throw e
            }
        }
    }

    private companion object {
        const val MAX_RETRIES = 2
    }
}
