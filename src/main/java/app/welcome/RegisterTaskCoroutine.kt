/*
 * Registers the device for push messages. It fetches a register token and an installation id. If
 * Google Play services are available, the login cookie decides between plain and member
 * registration. Otherwise an exception is recorded and no registration happens.
 */
package app.welcome

import app.coroutines.AppDispatchers
import app.device.AppInfo
import app.device.CookieUtils
import app.installation.InstallationIdProvider
import app.push.GCMHelper
import app.ui.helpers.GooglePlayServicesHelper
import java.lang.Exception

internal suspend fun WelcomeViewModel.registerTaskCoroutine() {
    // The token is fetched before the Play-services check, so it is requested even when
    // registration is later skipped.
    val registerToken = repository.fetchRegisterToken(AppDispatchers.background)
    val installationId = InstallationIdProvider().getId()

    if (AppInfo.isGooglePlayServicesAvailable(
            repository.context
        )
    ) {
        if (!CookieUtils.isLoggedIn(repository.context)) {
            GCMHelper(
                repository.context
            )
                .register(installationId, registerToken)
        } else {
            GCMHelper(
                repository.context
            )
                .registerMember(installationId, registerToken)
        }
    } else {
        GooglePlayServicesHelper.getInstance().recordException(Exception("google play service too old"))
    }
}
