package displaycode

/**
 * Builds the codes of member zone failures shown to the shopper (in a DisplayCodeException): where
 * the failing call went, then the number of the call.
 */
object DisplayCodeGenerator {

    /** Where the failing call went. */
    enum class Source { ApiServer, CDN }

    fun generate(source: Source, code: String): String = "${source.name}-$code"
}
