package interceptors

import android.content.Context
import app.config.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the app's own headers to each backend request: the shop, the platform, the app version and the language. */
class HeaderInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("X-Shop-Id", AppConfig.getShopId().toString())
            .header("X-Platform", "Android")
            .header("X-App-Version", AppConfig.AppSettings.appVersion)
            .header("Accept-Language", AppConfig.getLocale())
            .build()
    )
}
