package on

import com.torlanix.prirato.appier.AppierRecommendDataSource as AppierRepo
import org.json.JSONObject
import app.recommend2.RecommendProductWrapper
import reactive.ErrorReporter
import com.torlanix.R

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
            val response = provider.parseRecommendation(
                json, scenarioId, title
            )
            onResult(
                provider.genRecommendProductWrapper(
                    response,
                    viewFrom,
                    provider.context.getString(R.string.fa_content_source_appier),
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
