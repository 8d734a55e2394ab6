package interceptors

import android.content.Context
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each backend answer that is an HTTP error, with its request. */
class ErrorInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            Log.w("ErrorInterceptor", "${response.code} ${chain.request().method} ${chain.request().url}")
        }
        return response
    }
}
