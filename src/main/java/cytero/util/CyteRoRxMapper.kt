/*
 * Adapts one coupon-with-status item into a Single for a reactive pipeline, picking its enrichment
 * by the mode fixed at construction. Each branch either runs one lookup and hands the outcome to
 * GiftItem with a branch-specific number, or passes the item through unchanged. The lookup goes
 * through the shared API client, the provider's coupon service or a NormalCouponOnSubscribe
 * source.
 */
package cytero.util

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.ArrayList
import app.cytero.CyteRoUtils
import cytero.data.GiftApi
import cytero.data.NormalCouponOnSubscribe
import rx.ApiResponseTransformer

/**
 * Runs one enrichment step on a coupon, selected by [mode].
 */
class CyteRoRxMapper(private val provider: CyteRoRepo, private val mode: Int) :
    Function<CyteRoRepo.CyteRoWithStatus, Single<CyteRoRepo.CyteRoWithStatus>> {

    override fun apply(cyteroWithStatus: CyteRoRepo.CyteRoWithStatus): Single<CyteRoRepo.CyteRoWithStatus> {
        // Any mode other than 0 or 1 takes the last branch.
        return when (mode) {
            // Checks whether an online gift coupon's sale page is a gift
            0 -> {
                val detail: CyteRoDetail = cyteroWithStatus.detail
                if (detail.IsOnline && CyteRoUtils.isGift(detail.discountTypeDef)) {
                    // An empty result becomes an empty string. Errors are not caught here, so they
                    // fail the returned Single.
                    TorlaNixApiClient.instance.apiService.getIsGiftSalePage(cyteroWithStatus.detail.SalePageId)
                            .compose(ApiResponseTransformer())
                            .map(GiftApi::getIsGift)
                            .single("")
                            .map(GiftItem(cyteroWithStatus, 2))
                } else {
                    Single.just(cyteroWithStatus)
                }
            }
            // Loads the exchange location of the coupon, if it has one
            1 -> {
                val status: CyteRoMemberCyteRoStatusList? = cyteroWithStatus.status
                val exchangeLocationId = status?.ExchangeLocationId
                // A null, zero or negative id skips the call.
                if (exchangeLocationId != null && exchangeLocationId > 0) {
                    val ids: MutableList<Int> = ArrayList()
                    ids.add(exchangeLocationId)
                    val service = provider.service
                    // A missing item or any error yields an empty list, so a failed location
                    // lookup never fails the coupon itself.
                    service.couponService.getLocationList(service.shopId, ids)
                            .map(GiftApi::getExchangeLocationInfoList)
                            .single(ArrayList())
                            .onErrorReturnItem(ArrayList())
                            .map(GiftItem(cyteroWithStatus, 0))
                } else {
                    Single.just(cyteroWithStatus)
                }
            }
            // Checks for a normal coupon when the VIP advance setting is on
            else -> {
                // A null vipHelper is treated as the setting being off.
                if (provider.vipHelper?.isVipAdvanceSettingEnable == true) {
                    // The extra lookup needs both the custom discount type and HasNormalCoupon to
                    // be true.
                    if (CyteRoUtils.isCustom(cyteroWithStatus.detail.DiscountTypeDef)
                        && cyteroWithStatus.status.HasNormalCoupon) {
                        Single.create(NormalCouponOnSubscribe(provider.shopId))
                                .map(GiftItem(cyteroWithStatus, 1))
                    } else {
                        Single.just(cyteroWithStatus)
                    }
                } else {
                    Single.just(cyteroWithStatus)
                }
            }
        }
    }
}
