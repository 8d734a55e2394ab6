/*
 * Builds recommendation results by fetching sale pages in parallel on IO coroutines, one request
 * per id, and turning each page into a product card. The cards are then put back into the caller's
 * id order, and pages that cannot be sold or are hidden are dropped. genRecommendProductWrapper
 * adds a title and tracking data from a third-party response to that card list. The recommendation
 * config is read from preferences once, on first use, and kept for the life of the repo.
 */
package prirato.repo

import android.content.Context
import api.WebApiClient
import app.config.AppConfig
import app.config.ProductRecommendationConfigPrefs
import app.config.StockStatus
import app.login.checksum.createScope
import app.recommend2.RecommendProductTrackingInfo
import app.recommend2.RecommendProductWrapper
import app.recommend2.ThirdPartyResponseWrapper
import app.productcard.CartSettings
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import datetime.SellingStartTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import productcard.ProductCardEntity
import util.normalizeUrl
import java.math.BigDecimal
import java.util.Collections

open class BaseRepo(val context: Context){

    private val configPrefs by lazy {
        ProductRecommendationConfigPrefs(context)
    }

    /**
     * Because this is lazy, preference changes made after the first read are not seen by this
     * instance.
     */
    private val productRecommendationConfig by lazy {
        configPrefs.getConfig()
    }

    fun getRecommendConfig(): ProductRecommendationConfig = productRecommendationConfig

    /**
     * Returns a wrapper with only its default values, for callers that have nothing to recommend.
     */
    fun emptyResult(): RecommendProductWrapper {
        return RecommendProductWrapper()
    }

    suspend fun genRecommendProductWrapper(
        requestWrapper: ThirdPartyResponseWrapper,
        viewFrom: String,
        contentSource: String,
    ): RecommendProductWrapper {
        // The products are fully fetched and filtered before the wrapper is built, so the title
        // and tracking travel with the final list.
        return RecommendProductWrapper(
            title = requestWrapper.title,
            products = getSalePageList(requestWrapper.productIds),
            tracking = RecommendProductTrackingInfo(
                contentSource,
                requestWrapper.recommendationId,
                viewFrom,
                requestWrapper.customInfo
            )
        )
    }

    /**
     * Empty ids launch no jobs, so joinAll returns at once and the result is empty. Each id gets
     * its own request, so a repeated id can yield repeated cards.
     */
    suspend fun getSalePageList(ids: List<String>): List<ProductCardEntity> {
        // filled from several coroutines at once
        val list = Collections.synchronizedList(mutableListOf<CmsSalePage.Data>())
        // joinAll suspends until every launched job has finished, so the list is complete before
        // mapping starts.
        ids
            .map { id ->
                createScope(Dispatchers.IO).launch {
                    // a failed request only leaves its item out
                    runCatching {
                        val page = WebApiClient.getSalePageListByIds(
                            AppConfig.getShopId(),
                            id,
                            hasProperty = false,
                            showTag = false
                        )
                        // Only the first page of each response is kept; null or empty data adds
                        // nothing for that id.
                        page.data?.takeIf { it.isNotEmpty() }?.let { list.add(it.first()) }
                    }
                }
            }.joinAll()

        // After sorting, sold-out items are dropped unless they are coming soon and coming soon
        // is enabled. Hidden pages are always dropped.
        return list
            .map {
                // A missing isSoldOut counts as sold out, so such items only survive the filter as
                // coming-soon items with coming soon enabled.
                ProductCardEntity(
                    salePageId = it.salePageId,
                    salePageCode = it.salePageCode ?: it.salePageId.toString(),
                    title = it.title ?: "",
                    singlePicUrl = (if (it.isDynamicPic == true)
                        it.dynamicPicUrl
                    else
                        it.picUrl)?.normalizeUrl() ?: "",
                    multiplePicUrls = it.picList?.map { it.normalizeUrl() } ?: listOf(),
                    price = it.price ?: BigDecimal.ZERO,
                    suggestPrice = it.suggestPrice ?: BigDecimal.ZERO,
                    priceDisplayType = it.priceDisplayType ?: PriceDisplayType.Price,
                    pairsPrice = it.pairsPrice ?: BigDecimal.ZERO,
                    pairsPoint = it.pairsPoints ?: 0,
                    displayTags = it.displayTags ?: listOf(),
                    pricePromotion = it.promotionPriceList?.map { PricePromotion.from(it) } ?: listOf(),
                    isSoldOut = it.isSoldOut ?: true,
                    isComingSoon = it.isComingSoon ?: false,
                    isFavButtonVisible = true,
                    isShoppingCartButtonVisible = true,
                    statusDef = SalePageKindDef.from(it.statusDef),
                    sellingStartDateTime = SellingStartTime(
                        it.sellingStartDateTime?.timeLong ?: TorlanixDate().timeLong
                    ),
                    soldOutActionType = StockStatus.from(it.soldOutActionType),
                    isRestricted = it.isRestricted ?: false,
                    sellingQty = it.sellingQty ?: 0,
                )
            }
            .sortedWith(SalePageOrderComparator(ids))
            .filterNot {
                (it.isSoldOut && (!it.isComingSoon || !CartSettings(context).isEnableComingSoon)) ||
                        it.statusDef == SalePageKindDef.Hidden
            }
    }

    /**
     * Requests finish in any order, so the cards are sorted to follow the order of the requested
     * ids.
     */
    class SalePageOrderComparator(private val ids: List<String>) : Comparator<ProductCardEntity> {
        override fun compare(o1: ProductCardEntity, o2: ProductCardEntity): Int {
            // Example: with ids ["7","3"], card 7 gets index 0 and card 3 gets index 1, so 7 comes
            // first. A salePageId not found in ids gets -1 and sorts before all listed ones. For a
            // repeated id, indexOf uses its first position.
            return ids.indexOf(o1.salePageId.toString())
                .compareTo(ids.indexOf(o2.salePageId.toString()))
        }
    }

}
