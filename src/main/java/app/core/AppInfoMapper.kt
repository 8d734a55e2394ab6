/*
 * Turns an app-info query result into a ResultEvent of package name and non-Google-Play flag,
 * taking each from the Android app info when it is present and from AppConfig otherwise.
 */
package app.core

import com.torlanix.graphql.api.Android_getAppInfoQuery

import io.reactivex.functions.Function

import app.config.AppConfig
import result.ResultEvent
import graphql.LoginSettingsHolder

object AppInfoMapper : Function<LoginSettingsHolder, ResultEvent> {

    override fun apply(t: LoginSettingsHolder): ResultEvent {
        val response = t.data as Android_getAppInfoQuery.Data?
        val androidAppInfo = when (response) {
            null -> {
                null
            }
            else -> {
                response.appInfo?.asAndroidAppInfo
            }
        }

        // A null or blank package name in the app info falls back to the configured default, so an
        // empty string "" yields AppConfig's defaultPackageName().
        val packageName = when {
            response != null && androidAppInfo != null -> {
                (if (androidAppInfo.packageName.isNullOrBlank()) {
                    AppConfig.instance.defaultPackageName()
                } else {
                    androidAppInfo.packageName
                }) ?: AppConfig.instance.defaultPackageName()
            }
            else -> {
                AppConfig.instance.defaultPackageName()
            }
        }
        // When the response or its Android app info is missing, the flag comes from AppConfig
        // rather than defaulting to false.
        val isNonGooglePlay = when {
            response != null && androidAppInfo != null -> {
                androidAppInfo.isNonGooglePlay
            }
            else -> {
                AppConfig.instance.isNonGooglePlay()
            }
        }
        return ResultEvent(packageName, isNonGooglePlay)
    }
}
