/*
 * Builds a level-to-description map inside a coroutine on the given scope and passes it to the
 * callback. Each card tries its remote text first, then its Description, then an empty string. A
 * failure anywhere, the callback included, skips the rest and is reported only when logErrors is
 * set.
 */
package brivanor.level.fetch

import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.data.model.brivanor.MemberCardInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive.ErrorReporter

class MultiLangFetchLauncher(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val cards: List<MemberCardInfo>?,
    private val callback: (Map<Int, String>) -> Unit
) {
    fun fetch() {
        scope.launch {
            runCatching {
                val map = hashMapOf<Int, String>()
                // A null card list still reaches the callback, as an empty map.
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
                    // Cards sharing a Level overwrite earlier entries, so the last one wins.
                    map[it.Level] = html
                }
                callback.invoke(map)
            }.onFailure {
                if (logErrors) {
                    ErrorReporter.report(it)
                }
            }
        }
    }
}
