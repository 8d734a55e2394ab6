package app.deeplink

import android.net.Uri

/** Receives a resolved link. */
interface UriListener {
    fun onUri(data: Uri)
}
