package uo

import android.content.Intent
import app.deeplink.UriListener

/** Resolves the deep link (a dynamic link) a launch intent carries to the link it stands for. */
interface DataSource {
    /** Whether [intent] carries a link [resolve] can answer for. */
    fun hasLink(intent: Intent): Boolean

    /** Answers [listener] with the link [intent]'s link stands for; call only when [hasLink]. */
    fun resolve(intent: Intent, listener: UriListener)
}
