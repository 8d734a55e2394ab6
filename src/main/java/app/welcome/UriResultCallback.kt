/*
 * Connects the URI listener to a coroutine by resuming the held continuation with the delivered
 * URI as a success.
 */
package app.welcome

import android.net.Uri
import app.deeplink.UriListener
import kotlin.coroutines.Continuation
import kotlin.Result

class UriResultCallback(
    private val continuation: Continuation<Uri>
) : UriListener {
    override fun onUri(data: Uri) {
        continuation.resumeWith(Result.success(data))
    }
}
