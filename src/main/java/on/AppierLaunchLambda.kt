package on

import com.torlanix.prirato.appier.AppierRecommendDataSource as AppierRepo
import app.login.checksum.createScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.recommend2.RecommendProductWrapper

/**
 * Callback for a received Appier response.
 * If the timeout already fired (pending==true), the response is ignored.
 * Otherwise sets fallbackDone and launches a coroutine to process the response.
 */
class AppierLaunchLambda(
    private val pending: Ref.BooleanRef,
    private val fallbackDone: Ref.BooleanRef,
    private val onFallback: (RecommendProductWrapper) -> Unit,
    private val provider: AppierRepo,
): Function4<JSONObject?, String, String, String, Unit> {

    override fun invoke(
        json: JSONObject?,
        scenarioId: String,
        title: String,
        viewFrom: String
    ) {
        if (!pending.element) {
            fallbackDone.element = true
            val coroutineScope = createScope(Dispatchers.IO)
            coroutineScope.launch {
                requestInvokeSuspend(
                    false,
                    json,
                    onFallback,
                    provider,
                    scenarioId,
                    title,
                    viewFrom,
                    onFallback,
                )
            }
        }
    }
}
