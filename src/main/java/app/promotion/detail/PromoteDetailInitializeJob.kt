/*
 * Loads a promotion's detail and sets up the presenter's state and screen for it. initData
 * refreshes the shared price-tag list, fetches the detail and passes it to handleDetail. Whatever
 * happens, it then marks the presenter initialized and hides progress. On a success code,
 * handleDetail rejects promotions outside their time window and rebuilds the groups and the
 * tag-keyed item store. It then sets the tab, loading and hint state, and loads sale pages last.
 * Any other code only leads to a dialog with the server message.
 */
package app.promotion.detail

import android.view.View
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.promotion.ui.v2.PromotionTargetType
import app.url.ApiErrorCode
import cart.ShoppingCartHelper
import common.R.string as DialogStringRes
import dialog.DialogHelper
import pricetag.PriceTagLoader
import promotion.R
import reactive.ErrorReporter
import tab.TabStateMapper
import util.CollectionUtils

class PromoteDetailInitializeJob(
    private val logErrors: Boolean,
    private val presenter: PromoteDetailPresenter,
) {

	/**
	 * Errors from the loader, the fetch or handleDetail are reported only when logErrors is set
	 * and are not rethrown; the finally block still runs, so the screen leaves its progress state.
	 */
	internal suspend fun PromoteDetailPresenter.initData(): Unit = presenter.run {
		try {
			// Cleared first so the loaded list replaces any tags from an earlier run instead of
			// adding to them.
			priceTags.clear()
			val priceTagList = PriceTagLoader().load()
			priceTags.addAll(priceTagList)
			val promotionEngineDetail = repository.fetchPromotionEngineDetail(promotionId)
			handleDetail(promotionEngineDetail)
		} catch (t: Throwable) {
			if (logErrors) {
				ErrorReporter.report(t)
			}
		} finally {
			isInitialized = true
			view.hideProgress()
		}
	}

	private suspend fun PromoteDetailPresenter.handleDetail(promotionEngineDetail: PromotionEngineDetail) {
		when (ApiErrorCode.from(promotionEngineDetail.returnCode)) {

			ApiErrorCode.API0001 -> {

				val currentTime = CollectionUtils.now()

				// A missing start time becomes 0, which passes this check for any non-negative
				// current time.
				val startTime = promotionEngineDetail.data?.startDateTime?.timeLong ?: 0L
				if (startTime > currentTime) {
					view.showMessageDialog(view.getString(R.string.promotion_has_not_yet_begun))
					return
				}

				// A missing end time also becomes 0, which is below any positive current time, so
				// such a promotion is treated as ended.
				val endTime = promotionEngineDetail.data?.endDateTime?.timeLong ?: 0L
				if (endTime < currentTime) {
					view.showMessageDialog(view.getString(R.string.strings_promotion_discount_is_end))
					return
				}

				val promotionId = promotionEngineDetail.data?.promotionId ?: 0
				val prompts = promotionEngineDetail.data?.prompts.orEmpty()
				recordAndShowPrompts(promotionId, prompts)

				// Both collections are emptied before refilling so a repeated load keeps nothing
				// from the previous detail.
				itemsByTag.clear()
				groups.clear()
				mPromotionTargetType = PromotionTargetType.PromotionSalePage
				val promotionType = PromotionEngineTypeEnum.from(promotionEngineDetail.data?.promotionEngineType)
				view.getBasketLayout().promotionEngineType = promotionType

				val isTierListEmpty = promotionEngineDetail.data?.promotionEngineMemberTierList?.isEmpty() ?: true
				// Loading is flagged only when the promotion has member tiers and the cart is not
				// empty; a null tier list counts as empty.
				mutableIsLoading.postValue(!isTierListEmpty && !ShoppingCartHelper.isCartEmpty())

				TabStateMapper.from(promotionEngineDetail.data?.promotionEngineType)?.let {
					mutableTabState.postValue(it)
				}

				val engineType = PromotionEngineTypeEnum.from(promotionEngineDetail.data?.promotionEngineType)
				// loadMore reads this flag to choose token paging, which is used for the free-gift
				// reach-price type only.
				isTokenPaging = engineType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift

				val giftRules = if (PromotionEngineTypeEnum.isPromotionEnginFreeGift(engineType)) {
					repository.buildGiftRules(promotionEngineDetail.data?.giftRules, engineType)
				} else {
					emptyList()
				}
				promotionEngineDetail.data?.let { data ->
					view.showGiftInfo(data, giftRules)
				}

				val groupCount = promotionEngineDetail.data?.groupList?.size ?: 0
				// With more than one group, a groups-piece promotion keeps the server's groups. A
				// reach-price free gift gets an optional group for mustCollectionId plus an
				// empty-id group. Every other case, including a groups-piece promotion with one
				// group, gets one default group. For example, a free-gift detail with
				// mustCollectionId set yields two groups, so tabs are shown below.
				when {
					groupCount > 1 && engineType == PromotionEngineTypeEnum.DiscountReachGroupsPiece -> {
						promotionEngineDetail.data?.groupList?.let { groups.addAll(it) }
					}
					engineType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
						val manduitoryId = promotionEngineDetail.data?.mustCollectionId
						if (!manduitoryId.isNullOrEmpty()) {
							groups.add(PromotionEngineGroup(manduitoryId, "", ""))
						}
						groups.add(PromotionEngineGroup("", "", ""))
					}
					else -> {
						groups.add(PromotionEngineGroup("", "defaultGroup", ""))
					}
				}

				// Every branch above adds at least one group, so this selects the first group's
				// tag, falling back to an empty id only when that tag is null.
				currentTagId = groups.firstOrNull()?.tagId.orEmpty()

				// Same test as the first branch above: bindPromotionDetail is skipped only when
				// the server's own groups are used.
				val promotionInUse = (promotionEngineDetail.data?.groupList?.size ?: 0) > 1 && engineType == PromotionEngineTypeEnum.DiscountReachGroupsPiece

				if (!promotionInUse) {
					bindPromotionDetail(promotionEngineDetail)
				}

				itemsByTag.setGroups(groups)
				view.setGroups(groups)

				// Tabs appear only with two or more groups; the free-gift type uses its own hint
				// key so its hint is tracked apart from the others.
				if (groups.size >= 2) {
					view.setupTabs(engineType)
					val hintKey = if (engineType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) {
						"com.torlanix.promotion.reachprice.freegift.tabhint.haveshown"
					} else {
						"com.torlanix.promotion.tabhint.haveshown"
					}
					// The tab hint is shown until its flag is stored, also when no preferences are available
					if (!(repository.preferences?.getBoolean(hintKey, false) ?: false)) {
						view.showTabHint(engineType)
					} else {
						view.hideTabHint()
					}
				} else {
					view.getTabLayout().visibility = View.GONE
					view.hideTabHint()
				}

				showPromotionDetail(promotionEngineDetail.data)
				val categoryList = promotionEngineDetail.data?.categoryList ?: emptyList()
				loadSalePages(engineType, categoryList, promotionEngineDetail.data?.mustCollectionId.orEmpty())
			}

			// The single-button dialog shows the server message, and its OK action hides progress
			// again.
			ApiErrorCode.API0004 -> {
				view.requireActivity().let {
					DialogHelper.showDialog(
						context = it,
						msg = promotionEngineDetail.message,
						btnOkCancelMode = false,
						okLabel = it.getString(DialogStringRes.ok),
						okLabelEvent = {
							view.hideProgress()
						},
					)
				}
			}

			else -> {
				view.showMessageDialog(promotionEngineDetail.message)
			}
		}
	}
}
