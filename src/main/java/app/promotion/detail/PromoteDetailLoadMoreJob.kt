/*
 * Fetches the next page of sale pages for the current tag, requesting 100 from the given offset,
 * and appends them to the presenter's tag-keyed store. With token paging, the token saved for that
 * tag is sent and the new one stored; otherwise only the offset is used. Non-success codes change
 * nothing, errors are reported only when logErrors is set, and progress is hidden on every path.
 */
package app.promotion.detail

import app.url.ApiErrorCode
import listitem.PromotionSalePageItem
import reactive.ErrorReporter

class PromoteDetailLoadMoreJob(
    private val logErrors: Boolean,
    private val presenter: PromoteDetailPresenter,
    private val offset: Int,
) {

	internal suspend fun PromoteDetailPresenter.loadMore(): Unit = presenter.run {
		try {
			val promotionEngineSalePageList = if (isTokenPaging) {
				val nextToken = nextResultTokens[currentTagId]
				repository.fetchSalePageList(
					promotionId,
					selectedCategory?.id ?: 0,
					offset,
					100,
					null,
					currentTagId,
					nextToken,
				)
			} else {
				repository.fetchSalePageList(
					promotionId,
					selectedCategory?.id ?: 0,
					offset,
					100,
					currentTagId,
					null,
				)
			}
			when (ApiErrorCode.from(promotionEngineSalePageList.returnCode)) {
				ApiErrorCode.API0001 -> {
					// The count becomes offset plus the page size whatever came back, e.g. offset
					// 200 gives 300.
					itemsByTag.updateCategoryCount(currentTagId, totalCount = offset + 100)
					// Indexes continue after the items already stored under the tag, e.g. 100
					// stored items make the first new index 100.
					val promotionItems = promotionEngineSalePageList.data.salePageList.mapIndexed { index, item ->
						PromotionSalePageItem(
							salePage = item,
							isShopTarget = isShopTarget(),
							index = itemsByTag[currentTagId].size + index,
							color = getTagColor(currentTagId),
							discountedPrice = buildDiscountPrice(item),
						)
					}
					if (isTokenPaging) {
						// A missing token leaves the previous one in place.
						promotionEngineSalePageList.data.nextResultToken?.let { token ->
							nextResultTokens[currentTagId] = token
						}
					}
					itemsByTag.put(currentTagId, promotionItems)
					markSelectedSalePages(view.getBasketLayout().basketItemList)
					view.refreshSalePageLists()
				}
				else -> {
					// do nothing
				}
			}

			view.hideProgress()
		} catch (t: Throwable) {
			view.hideProgress()
			if (logErrors) {
				ErrorReporter.report(t)
			}
		}
	}
}
