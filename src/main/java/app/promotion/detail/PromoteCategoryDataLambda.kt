/*
 * Fetches the next batch of sale pages for the presenter's current tag, requesting a fixed 100
 * items at a time. It reads paging state from presenter.itemsByTag and branches on
 * presenter.isTokenPaging. After the response it stores any next-result token and the total count,
 * then turns each sale page into a list item. Items get running positions after those already held
 * for the tag, or -1 past pageSize. They are stored under the tag, checked against the basket so
 * selected ones are marked, and the view is refreshed. On failure the progress indicator is hidden
 * and nothing is stored.
 */
package app.promotion.detail

import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import kotlinx.coroutines.CoroutineScope
import listitem.PromotionSalePageItem
import reactive.ErrorReporter

/** PromoteDetailPresenter.getPromoteCategorySalePageData suspend invoke(suspending lambda). */
@Suppress("unused")
class PromoteCategoryDataLambda(
    private val logErrors: Boolean,
    private val presenter: PromoteDetailPresenter,
    private val pageIndex: Int,
    private val pageSize: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        try {
            val tag = presenter.currentTagId
            val usesToken = presenter.isTokenPaging
            val data: PromotionEngineSalePageList
            // Both branches pass the same itemsByTag.getPageIndex value as the third argument.
            // They differ in where the tag goes: last argument for token paging, fifth otherwise.
            if (usesToken) {
                val tokenForPage = presenter.itemsByTag.getPageIndex(tag)
                data = presenter.repository.fetchSalePageList(
                    presenter.promotionId,
                    pageIndex,
                    tokenForPage,
                    100,
                    null,
                    tag
                )
            } else {
                val pageIndexForTag = presenter.itemsByTag.getPageIndex(tag)
                data = presenter.repository.fetchSalePageList(
                    presenter.promotionId,
                    pageIndex,
                    pageIndexForTag,
                    100,
                    tag,
                    null
                )
            }
            // A token is stored only when the response has one, so a null token leaves the
            // previously stored token in place.
            if (presenter.isTokenPaging) {
                val nextToken = data.data.nextResultToken
                if (nextToken != null) {
                    presenter.nextResultTokens[presenter.currentTagId] = nextToken
                }
            }
            presenter.updateCategoryCount(data.data.totalCount)
            presenter.itemsByTag.setPageSize(presenter.currentTagId, 100)

            val salePageList = data.data.salePageList
            val newItems = ArrayList<PromotionSalePageItem>()

            // An empty response marks the tag empty, but setItems is still called below with the
            // empty list.
            if (salePageList.isEmpty()) {
                presenter.itemsByTag.markEmpty(presenter.currentTagId)
            } else {
                for (salePage in salePageList) {
                    val existingCount = presenter.itemsByTag.getItems(presenter.currentTagId).size
                    // Positions continue from items already held plus those added in this loop:
                    // with 30 existing and 2 added so far, the next position is 32.
                    val position = existingCount + newItems.size
                    // With pageSize 50 and 48 existing items, the first two new items get 48 and
                    // 49, and the third computes 50 and is given -1.
                    if (position < pageSize) {
                        newItems.add(
                            PromotionSalePageItem(
                                salePage,
                                presenter.isShopTarget(),
                                position,
                                presenter.getTagColor(presenter.currentTagId),
                                presenter.buildDiscountPrice(salePage)
                            )
                        )
                    } else {
                        newItems.add(
                            PromotionSalePageItem(
                                salePage,
                                presenter.isShopTarget(),
                                -1,
                                presenter.getTagColor(presenter.currentTagId),
                                presenter.buildDiscountPrice(salePage)
                            )
                        )
                    }
                }
            }

            presenter.itemsByTag.setItems(presenter.currentTagId, newItems)
            // Runs after setItems so the newly stored items are compared against the current
            // basket contents.
            presenter.markSelectedSalePages(presenter.view.getBasketLayout().basketItemList)
            presenter.view.refreshSalePageLists()
            presenter.view.hideProgress()
        } catch (throwable: Throwable) {
            // Failures show no message, unlike the add-product flow; the tag's stored items stay
            // as they were.
            presenter.view.hideProgress()
            if (logErrors) ErrorReporter.report(throwable)
        }
    }
}
