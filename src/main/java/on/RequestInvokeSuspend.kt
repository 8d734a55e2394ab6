package on

import com.torlanix.prirato.appier.AppierRepo
import org.json.JSONObject
import app.recommend2.RecommendProductWrapper
import t3.ErrorReporter
import app.core.StringRes2

/**
 * Coroutine body for a received Appier response.
 * A response is parsed and its wrapper passed to onResult; a missing response gives onResult an empty result.
 * On failure the error is reported if logError is set, and onFallback gets an empty result.
 */
internal suspend fun requestInvokeSuspend(
    logError: Boolean,
    json: JSONObject?,
    onResult: (RecommendProductWrapper) -> Unit,
    provider: AppierRepo,
    scenarioId: String,
    title: String,
    viewFrom: String,
    onFallback: (RecommendProductWrapper) -> Unit,
) {
    try{
        if (json != null) {
            val response = AppierRepo.parseRecommendation(
                provider, json, scenarioId, title
            )
            onResult(
                provider.genRecommendProductWrapper(
                    response,
                    viewFrom,
                    provider.context.getString(StringRes2.fa_content_source_appier),
                )
            )
        } else {
            onResult(provider.emptyResult())
        }
    }catch(e:Throwable){
        if (logError) ErrorReporter.report(e)
        onFallback(provider.emptyResult())
    }
}
