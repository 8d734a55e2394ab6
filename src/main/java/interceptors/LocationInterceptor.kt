package interceptors

import android.content.Context
import app.config.AppConfig
import config.ConfigContext
import okhttp3.Interceptor
import okhttp3.Response

/** Tells the backend the shop's country (set with the shop's settings), when one is stored. */
class LocationInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val country = ConfigContext.preferences.getString(AppConfig.KEY_COUNTRY_CODE, null)
        return chain.proceed(country?.let { chain.request().newBuilder().header("X-Country-Code", it).build() } ?: chain.request())
    }
}
