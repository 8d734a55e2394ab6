package errorcode

/**
 * Builds the error codes shown to the user, such as "BFF-SP001-01": the API kind, the feature with
 * the API number, then the two-digit reason (the form [ErrorCodeParser] reads).
 */
object ErrorCodeGenerator {

    /** The kind of API that failed. */
    enum class ApiType(val code: String) {
        BFF("BFF"),
    }

    /** The feature the failing call belongs to. */
    enum class Feature(val code: String) {
        SalePage("SP"),
    }

    fun generate(apiType: ApiType, apiCode: String, reasonCode: String, feature: Feature): String =
        "${apiType.code}-${feature.code}$apiCode-$reasonCode"
}
