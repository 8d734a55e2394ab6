/*
 * Parses a recommendation JSON response into a RecommendProductWrapper through the repository. The
 * wrapper goes to onSuccess, or the repository's empty result goes to onFailure if parsing or
 * building throws.
 */
package insider

import app.recommend2.RecommendProductWrapper

import com.torlanix.prirato.insider.InsiderRepository

import reactive.ErrorReporter

import org.json.JSONObject

import com.torlanix.R

@Suppress("FunctionName")
suspend fun InsiderRecommendCoroutine(
    isDebugBuild: Boolean,
    repository: InsiderRepository,
    response: JSONObject,
    modelId: Int,
    viewFrom: String,
    onSuccess: (RecommendProductWrapper) -> Unit,
    onFailure: (RecommendProductWrapper) -> Unit,
) {
    val wrapper = try {
        val recommendInfo = repository.parseRecommendation(
            response = response,
            type = modelId,
        )

        repository.genRecommendProductWrapper(
            requestWrapper = recommendInfo,
            viewFrom = viewFrom,
            contentSource = repository.context.getString(R.string.fa_content_source_insider),
        )

    } catch (error: Throwable) {
        // Errors are reported only in debug builds and are otherwise dropped silently.
        if (isDebugBuild) {
            ErrorReporter.report(error)
        }

        onFailure(repository.emptyResult())
        // Returning here stops onSuccess from running after a failure.
        return
    }

    // onSuccess runs outside the try, so if it throws, onFailure is not called.
    onSuccess(wrapper)
}
