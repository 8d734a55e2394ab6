/*
 * Assembles OkHttp interceptor lists for the app. buildInterceptors returns a fixed order, header
 * first and tracking last, and adds location and body logging only when their flags are set.
 * debugInterceptors returns Stetho only in debug runs outside Robolectric, and an empty list
 * otherwise.
 */
package app.network

import android.content.Context
import android.os.Build
import app.config.AppConfig
import com.facebook.stetho.okhttp3.StethoInterceptor
import environment.RuntimeEnv
import interceptors.CookieInterceptor
import interceptors.ErrorInterceptor
import interceptors.GiftInterceptor
import interceptors.HeaderInterceptor
import interceptors.LocationInterceptor
import interceptors.RetryInterceptor
import interceptors.TrackingInterceptor
import interceptors.UserAgentInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class InterceptorFactory {
    fun buildInterceptors(loggingEnabled: Boolean, context: Context, anotherFlag: Boolean): List<Interceptor> {
        val list = mutableListOf<Interceptor>()
        list.add(HeaderInterceptor(context))
        list.add(RetryInterceptor(context))

        list.add(CookieInterceptor(context))

        list.add(UserAgentInterceptor(context))

        list.add(ErrorInterceptor(context))
        // Example: anotherFlag false and loggingEnabled true give header, retry, cookie, user
        // agent, error, gift, logging, tracking.
        if (anotherFlag) {
            list.add(LocationInterceptor(context))
        }

        val giftInterceptor = GiftInterceptor()
        list.add(giftInterceptor)

        if (loggingEnabled) {
            val loggingInterceptor = HttpLoggingInterceptor()
            // BODY level logs the headers and full bodies of requests and responses.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            list.add(loggingInterceptor)
        }

        list.add(TrackingInterceptor(context))

        return list
    }

    fun debugInterceptors(): List<Interceptor> {
        val list = mutableListOf<Interceptor>()
        val debugInterceptors = emptyList<Interceptor>().toMutableList()

        // Stetho is only added for debug runs that are not under Robolectric
        if ((AppConfig.isDebugMode() || RuntimeEnv.isDebugBuild()) && Build.FINGERPRINT != "robolectric") {
            debugInterceptors.add(StethoInterceptor())
        }

        list.addAll(debugInterceptors)
        return list
    }
}
