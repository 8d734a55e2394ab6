package interceptors

import android.content.Context
import android.os.Build
import app.config.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

/** Names the app, its version and the device in the User-Agent of each request. */
class UserAgentInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("User-Agent", "${context.packageName}/${AppConfig.AppSettings.appVersion} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})")
            .build()
    )
}
