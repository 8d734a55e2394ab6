package apierror

/**
 * A failed call as the app reports it: where it went ([url], [method]), the HTTP [code] and
 * [body] of the answer, and the [displayCode] the shopper is shown.
 */
data class ApiErrorInfo(
    val url: String,
    val method: String,
    val code: Int,
    val body: String,
    val displayCode: String,
)
