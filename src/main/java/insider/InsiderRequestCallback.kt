/*
 * Handles a response that races a timeout, using shared BooleanRef flags like those
 * InsiderTimeoutRequest reads and sets. An accepted response is parsed on the main dispatcher, and
 * the result goes to onComplete on both success and failure.
 */
package insider

import app.login.checksum.createScope

import app.recommend2.RecommendProductWrapper

import com.torlanix.prirato.insider.InsiderRepository

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class InsiderRequestCallback(
    private val requestTimedOut: Ref.BooleanRef,
    private val requestCompleted: Ref.BooleanRef,
    private val onComplete: (RecommendProductWrapper) -> Unit,
    private val repository: InsiderRepository,
) : Function3<JSONObject?, Int?, String?, Unit> {
    override fun invoke(jsonObject: JSONObject?, modelId: Int?, viewFrom: String?) {
        // A response that arrives after the timeout fired is dropped, so onComplete is not called
        // for it.
        if (requestTimedOut.element) {
            return
        }

        // This is set before launching so that a later timeout check sees the request as done.
        requestCompleted.element = true

        createScope(Dispatchers.Main).launch {
            InsiderRecommendCoroutine(
                isDebugBuild = false,
                repository = repository,
                response = jsonObject ?: JSONObject(),
                modelId = modelId ?: 0,
                viewFrom = viewFrom.orEmpty(),
                onSuccess = onComplete,
                onFailure = onComplete,
            )
        }
    }
}
