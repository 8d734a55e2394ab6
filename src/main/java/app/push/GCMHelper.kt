package app.push

import android.content.Context
import app.config.AppConfig
import app.core.PreferenceStore
import app.welcome.PushRegistration
import app.welcome.WelcomeApiService
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint

/** Registers this installation's push token with the shop backend, as a guest or as the logged-in member. */
class GCMHelper(private val context: Context) {

    private val service: WelcomeApiService
        get() = TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(WelcomeApiService::class.java)

    /** Registers [token] for installation [installationId] as a guest. */
    suspend fun register(installationId: String, token: String) {
        send(PushRegistration(installationId, token, AppConfig.getShopId(), null, TYPE_GUEST))
    }

    /** Registers [token] for installation [installationId] under the logged-in member. */
    suspend fun registerMember(installationId: String, token: String) {
        val memberCode = PreferenceStore().getMemberCode().orEmpty()
        send(PushRegistration(installationId, token, AppConfig.getShopId(), memberCode, TYPE_MEMBER))
    }

    private suspend fun send(registration: PushRegistration) {
        service.registerPushToken(registration).require()
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_REGISTERED_TOKEN, registration.token)
            .putString(KEY_REGISTERED_TYPE, registration.type)
            .apply()
    }

    companion object {
        const val TYPE_GUEST = "Guest"
        const val TYPE_MEMBER = "Member"
        private const val PREFS = "com.torlanix.push.registration"
        const val KEY_REGISTERED_TOKEN = "com.torlanix.push.registration.token"
        const val KEY_REGISTERED_TYPE = "com.torlanix.push.registration.type"
    }
}
