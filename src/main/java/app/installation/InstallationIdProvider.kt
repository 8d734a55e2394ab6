package app.installation

import app.core.PreferenceStore
import java.util.UUID

/** This installation's id (the app guid), created and stored on first use. */
class InstallationIdProvider {

    fun getId(): String {
        val store = PreferenceStore()
        return store.getGuid()?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString().also {
            store.putString(KEY_GUID, it)
        }
    }

    private companion object {
        const val KEY_GUID = "com.torlanix.app.guid"
    }
}
