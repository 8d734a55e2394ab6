/*
 * Loads the promotion-engine data behind a promotion detail screen and turns its gift rules into
 * display items. Sale page lists are fetched one page at a time on the IO dispatcher, either
 * singly or as one request per group collected into a map. The detail fetch first checks user
 * scopes to choose a member card id, and the sale page fetch chains a V2 info request with a
 * real-time data request. The properties are nullable and assigned after construction;
 * buildGiftRules needs context set and PriceFormatHelper initialized, while the network methods
 * read the shop id from AppConfig instead.
 */
package app.promotion.detail

import android.content.Context
import android.content.SharedPreferences
import api.PromotionApiService
import app.config.AppConfig
import app.locale.LocaleConfig
import app.resources2.R
import app.url.ApiErrorCode
import cart.CartSettings
import cart.ShoppingCartService
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.retrofit.unwrap
import currency.getExchangeRate
import giftrule.GiftRuleItem
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listitem.PromotionSalePageItem
import member.MemberService
import network.ApiConfig
import price.CurrencyHelper
import price.PriceFormatHelper
import price.PriceFormatter
import service.PromotionService

class PromoteDetailRepo() {

    var preferences: SharedPreferences? = null
    var apiConfig: ApiConfig? = null
    /**
     * Read by buildGiftRules, which returns an empty list while this is null.
     */
    var context: Context? = null
    var currencyInfo: LocaleConfig? = null
    var memberRepo: CartSettings? = null
    var promotionService: PromotionService? = null
    var cartService: ShoppingCartService? = null
    var memberService: MemberService? = null

    /**
     * The shop id is read on the caller's thread and only the request itself runs on
     * Dispatchers.IO; tagId and keyword are separate ways to narrow the list and either may be
     * null.
     */
    suspend fun fetchSalePageList(
        promotionId: Int,
        pageIndex: Int,
        pageSize: Int,
        filter: Int,
        tagId: String?,
        keyword: String? = null,
        sortBy: String? = null
    ): PromotionEngineSalePageList {
        val shopId = AppConfig.AppSettings.getShopId()
        return withContext(Dispatchers.IO) {
            PromotionApiService.getPromotionEngineSalePageList(
                shopId = shopId,
                pageIndex = pageIndex,
                pageSize = pageSize,
                promotionId = promotionId,
                filter = filter,
                tagId = tagId,
                keyword = keyword,
                sortBy = sortBy
            )
        }
    }

    suspend fun fetchPromoteSalePageListByGroups(
        promotionId: Int,
        pageIndex: Int,
        pageSize: Int,
        filter: Int,
        groupsInformation: List<PromotionEngineGroup>,
        isSpecialSortType: Boolean,
        sortBy: String?
    ): HashMap<String, PromotionEngineSalePageList> {
        val groupToSalePageListMap =
            HashMap<String, PromotionEngineSalePageList>()

        // Groups are fetched one after another, not in parallel, and an empty group list yields an
        // empty map; if two groups share a tagId, the later response overwrites the earlier entry.
        for (group in groupsInformation) {
            val groupKey = group.tagId
            // In special sort mode the group's tagId goes out as the keyword with no tag id and
            // the given sortBy; otherwise it goes out as tagId and sortBy is not sent. For groups
            // "A" and "B" this makes two calls and returns {A=…, B=…} either way.
            if (isSpecialSortType) {
                val response = fetchSalePageList(
                    promotionId = promotionId,
                    pageIndex = pageIndex,
                    pageSize = pageSize,
                    filter = filter,
                    tagId = null,
                    keyword = groupKey,
                    sortBy = sortBy
                )
                groupToSalePageListMap[groupKey] = response
            } else {
                val response = fetchSalePageList(
                    promotionId = promotionId,
                    pageIndex = pageIndex,
                    pageSize = pageSize,
                    filter = filter,
                    tagId = groupKey
                )
                groupToSalePageListMap[groupKey] = response
            }
        }
        return groupToSalePageListMap
    }

    suspend fun fetchPromotionEngineDetail(promotionId: Int): PromotionEngineDetail {
        val shopId = AppConfig.AppSettings.getShopId()

        val userScopes = PromotionApiService.isMatchedUserScopes(shopId, promotionId)
        // Any return code other than API0001, or a success without data, leaves the card id at 0.
        val memberCardId = if (userScopes.returnCode == ApiErrorCode.API0001.name) {
            userScopes.data?.memberCardId ?: 0L
        } else {
            0L
        }

        var appId = AppConfig.AppSettings.appId
        var referer = "AndroidApp"
        return PromotionApiService.getPromotionEngineDetail(
            AppConfig.AppSettings.getShopId(),
            promotionId,
            appId,
            referer,
            memberCardId
        )
    }

    suspend fun fetchSalePageV2Info(salePage: PromotionSalePageItem): SalePageWrapper {
        val shopId = AppConfig.AppSettings.getShopId()
        val v2infoResponse = PromotionApiService.getSalePageV2Info(
            shopId,
            salePage.salePage.salePageId.toString(),
            AppConfig.AppSettings.appId,
            "AndroidApp",
            true,
            null
        )
        // unwrap turns the response into the info object that the wrapper is built from.
        val salePageInfo: SalePageV2Info = unwrap(v2infoResponse)

        val salePageWrapper = SalePageWrapper(salePageInfo)
        // An empty wrapper is returned as is, so no real-time request is made for it.
        if (salePageWrapper == SalePageWrapper.EMPTY) {
            return salePageWrapper
        }

        val realtimeResponse = PromotionApiService
            .getSalePageRealTimeData(salePageWrapper.salePageId)
        // A missing response body falls back to the EMPTY real-time data rather than failing.
        val response = realtimeResponse.body() ?: SalePageRealTimeData.EMPTY
        return SalePageWrapper(salePageWrapper.salePageInfo, response)
    }

    fun buildGiftRules(
        giftRules: List<PromotionEngineDetailGiftRule>?,
        type: PromotionEngineTypeEnum?
    ): List<GiftRuleItem> {
        // Both a missing context and a null rule list give an empty result rather than an error.
        val context = context ?: return listOf()
        val giftItems = giftRules ?: return listOf()

        val result = ArrayList<GiftRuleItem>(giftItems.size)

        giftItems.forEachIndexed { index, promotionEngineDetailGiftRule ->
            val promotionTag =
                if (type === PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) {
                    // Only the reach-price-with-gift type takes its tag from collectionId; every
                    // other type, including a null type, uses promotionTag, and a missing value
                    // becomes an empty string.
                    promotionEngineDetailGiftRule.collectionId ?: ""
                } else {
                    promotionEngineDetailGiftRule.promotionTag ?: ""
                }
            val isMultiplePic = promotionEngineDetailGiftRule.isMultiplePic ?: false
            val qty = context.getString(
                R.string.promotion_detail_rules_gift_qty,
                promotionEngineDetailGiftRule.qty.toString()
            )
            val salepageImageUrl = promotionEngineDetailGiftRule.picUrl ?: ""

            // A null type or a type not listed here gets an empty condition label.
            val conditionLabel = when (type) {
                PromotionEngineTypeEnum.DiscountReachPrice,
                PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
                    val price = promotionEngineDetailGiftRule.reachPrice
                    // checkNotNull throws IllegalStateException when PriceFormatHelper has no
                    // instance, so the price types fail outright before init while
                    // DiscountReachPiece rules still build.
                    val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }
                    val priceFormatter =
                        PriceFormatter(CurrencyHelper.toCurrencyFormat(formatHelper.currencySettings.currency()))
                    // A missing reach price counts as zero, so the label still renders.
                    val reachPrice = price ?: BigDecimal.ZERO
                    val rateConfig = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }.currencySettings
                    // The rate for the configured currency scales the stored price before
                    // formatting; a reach price of 100 with a rate of 0.5 passes 50 to the
                    // formatter.
                    val exchangeRate = getExchangeRate(LocaleConfig(context), rateConfig.currency())
                    // Formats a copy of the shared pattern after applying the configured exchange rate
                    val priceString = (priceFormatter.decimalFormat.clone() as DecimalFormat)
                        .format(reachPrice.multiply(exchangeRate))
                    context.getString(
                        R.string.promotion_detail_rules_gift_reach_price,
                        priceString
                    )
                }

                // The piece count is inserted as plain text with no number formatting.
                PromotionEngineTypeEnum.DiscountReachPiece -> {
                    context.getString(
                        R.string.promotion_detail_rules_gift_reach_piece,
                        promotionEngineDetailGiftRule.reachPiece.toString()
                    )
                }

                else -> ""
            }
            // With three rules, index 0 gets only a suffix divider, index 1 gets both and index 2
            // gets only a prefix divider; a single rule gets neither and is flagged as the only
            // rule.
            val isSingleGiftRule = giftItems.size == 1
            val showPrefixDivider = index != 0
            val showSuffixDivider = index != giftItems.lastIndex

            result.add(
                GiftRuleItem(
                    tag = promotionTag,
                    condition = conditionLabel,
                    gift = qty,
                    image = salepageImageUrl,
                    isMultiplePic = isMultiplePic,
                    isSingleGiftRule = isSingleGiftRule,
                    showPrefixDivider = showPrefixDivider,
                    showSuffixDivider = showSuffixDivider
                )
            )
        }
        // Output order matches the input order, one item per rule.
        return result
    }
}
