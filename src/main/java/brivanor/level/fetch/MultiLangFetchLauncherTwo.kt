/*
 * Collects each card's description under its Level, in a coroutine on the given scope, and
 * delivers the map to the callback once all cards are done. The remote text wins when present,
 * else Description, else an empty string. Any exception, including one from the callback, ends the
 * coroutine and reaches ErrorReporter only when logErrors is set.
 */
package brivanor.level.fetch

import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.data.model.brivanor.MemberCardInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive.ErrorReporter

class MultiLangFetchLauncherTwo(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val cards: List<MemberCardInfo>?,
    private val callback: (Map<Int, String>) -> Unit
) {
    fun fetch() {
        scope.launch {
            runCatching {
                val map = hashMapOf<Int, String>()
                // A null list gives an empty map.
                cards?.forEach {
                    var html: String? = null
                    val url = it.descriptionMulHtmlUrl
                    if (!url.isNullOrEmpty()) {
                        html = AwsS3ApiClient.fetchText(url)
                    }
                    if (html == null) {
                        html = it.Description
                    }
                    if (html == null) {
                        html = ""
                    }
                    map[it.Level] = html
                }
                // The callback runs inside the launched coroutine, so it only gets the map if no
                // earlier step threw.
                callback.invoke(map)
            }.onFailure {
                if (logErrors) {
                    ErrorReporter.report(it)
                }
            }
        }
    }
}
