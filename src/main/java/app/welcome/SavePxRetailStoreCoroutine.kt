/*
 * Fetches retail-store channels and, only when PX is enabled, saves them as Gson JSON in the
 * PxManager preference store.
 */
package app.welcome

import androidx.core.content.edit
import com.google.gson.Gson
import com.torlanix.px.PxManager
import app.config.AppConfig

internal suspend fun WelcomeViewModel.savePxRetailStores() {
    repository.fetchRetailStoreChannels().let { it ->
        if (AppConfig.isPxEnabled()) {
            val pxManager: PxManager = PxManager(repository.context)
            // Throws only when both the fetched list and the stored channels are empty. An empty
            // fetch with channels already stored writes nothing and keeps the old value.
            if (it.isNotEmpty() || pxManager.getPreferenceStore().retailStoreChannels.isNotEmpty()) {
                if (it.isNotEmpty()) {
                    pxManager.getPreferenceStore().prefs.edit {
                        putString("com.torlanix.shareprefs.px.retail.store.channel", Gson().toJson(it))
                    }
                }
            } else {
                throw Exception("WelcomePage: updatePxRetailStoreChannels failed!")
            }
        }
    }
}
