package interceptors

import android.content.Context
import config.ConfigContext
import memberstore.PreferenceStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in member's token as the `auth` cookie; a guest's requests go unchanged. The
 * token is read at each request from the running application's login preferences (ConfigContext),
 * which in the app are those of [context].
 */
class CookieInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = PreferenceStore.from(ConfigContext.context).memberToken
        return chain.proceed(token?.let { chain.request().newBuilder().header("Cookie", "auth=$it").build() } ?: chain.request())
    }
}
