/*
 * Maps each product of a search response to a product card, keeping their order, and works as an
 * RxJava Function inside a stream.
 */
package app.search.ui

import io.reactivex.functions.Function
import productcard.ProductCardEntity
import searchdata.SearchResponse

/** Turns a page of search results from the backend into product cards. */
object SearchResultMapper : Function<SearchResponse, List<ProductCardEntity>> {
    override fun apply(response: SearchResponse): List<ProductCardEntity> = response.products.map {
        // The single picture URL fills both picture fields. Cards are never marked coming soon and
        // always show the favourite button. The cart button shows only for products that are not
        // sold out.
        ProductCardEntity(
            salePageId = it.salePageId,
            title = it.title,
            multiplePicUrls = listOf(it.picUrl),
            singlePicUrl = it.picUrl,
            price = it.price,
            suggestPrice = it.suggestPrice,
            isSoldOut = it.isSoldOut,
            isComingSoon = false,
            isFavButtonVisible = true,
            isShoppingCartButtonVisible = !it.isSoldOut,
        )
    }
}
