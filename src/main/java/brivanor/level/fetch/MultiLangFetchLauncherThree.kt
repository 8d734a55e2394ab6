/*
 * Fetches each card's text one card at a time in a coroutine launched on the supplied scope, keys
 * it by Level and hands the finished map to the callback. Text falls back from the remote copy to
 * Description to an empty string. Thrown errors stop the run and are reported only if logErrors is
 * true.
 */
package brivanor.level.fetch

import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.data.model.brivanor.MemberCardInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive.ErrorReporter

class MultiLangFetchLauncherThree(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val cards: List<MemberCardInfo>?,
    private val callback: (Map<Int, String>) -> Unit
) {
    fun fetch() {
        scope.launch {
            runCatching {
                val map = hashMapOf<Int, String>()
                cards?.forEach {
                    var html: String? = null
                    val url = it.descriptionMulHtmlUrl
                    // A null or empty URL skips the fetch, and a null fetch result falls through
                    // to Description.
                    if (!url.isNullOrEmpty()) {
                        html = AwsS3ApiClient.fetchText(url)
                    }
                    if (html == null) {
                        html = it.Description
                    }
                    if (html == null) {
                        html = ""
                    }
                    // A repeated Level replaces the earlier value.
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
