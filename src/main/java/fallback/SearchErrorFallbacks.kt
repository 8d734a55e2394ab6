package fallback

import io.reactivex.functions.Function
import productcard.ProductCardEntity
import reactive.ErrorReporter

/** What a failed search shows instead: the error is reported and the page has no products. */
object SearchErrorFallbacks {
    @JvmField
    val searchResult = Function<Throwable, List<ProductCardEntity>> {
        ErrorReporter.report(it)
        emptyList()
    }
}
