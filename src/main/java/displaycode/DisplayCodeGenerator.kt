package displaycode

/**
 * Builds the codes of member zone failures shown to the shopper (in a DisplayCodeException): where
 * the failing call went, then the number of the call.
 */
object DisplayCodeGenerator {

    /** Where the failing call went. */
    enum class Source { ApiServer, CDN, AWS }

    /** The member zone feature a failure belongs to. */
    enum class Feature { BrivaNor }

    fun generate(source: Source, code: String): String = "${source.name}-$code"

    /** The code of call [code] to [source] that failed with [subCode], in [feature]. */
    fun generate(source: Source, code: String, subCode: String, feature: Feature): String =
        "${feature.name}-${source.name}-$code-$subCode"
}
