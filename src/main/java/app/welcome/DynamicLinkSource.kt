package app.welcome

import android.content.Intent
import android.net.Uri
import app.deeplink.UriListener
import uo.DataSource

/**
 * Resolves a dynamic link the app was opened with: a link whose `link` query parameter holds the
 * address it stands for (the long dynamic-link form).
 */
class DynamicLinkSource : DataSource {

    override fun hasLink(intent: Intent): Boolean = target(intent) != null

    override fun resolve(intent: Intent, listener: UriListener) {
        target(intent)?.let { listener.onUri(Uri.parse(it)) }
    }

    private fun target(intent: Intent): String? =
        intent.data?.takeIf { it.isHierarchical }?.getQueryParameter("link")?.takeIf { it.isNotEmpty() }
}
