/*
 * Wraps two Retrofit service interfaces in one singleton of suspend functions for shop, VIP
 * membership, coupon, invite, store location and promotion data. Each function forwards its
 * arguments to one method on either webApiService or webCdnService. Both services are shared for
 * the whole process and must be assigned before the first call that uses them. Most functions pass
 * the returned Retrofit Response through the imported unwrap (aliased as handleResponse) and
 * return the model it yields. getCrmMemberTier2, getVIPMemberDisplaySettings2 and getVipInfo2
 * return the raw Response instead, and a few functions fill in fixed query values or read the shop
 * id from AppConfig.
 */
package api

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.cytero.v2.CouponAvailabilityResponse
import com.torlanix.data.model.cytero.v2.CouponAvailableLocationResponse
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponFilterSettingResponse
import com.torlanix.data.model.cytero.v2.CouponListResponse
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.login.GetCountryProfileListResponse
import app.config.AppConfig
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MemberCollectionIdResponse
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.data.model.brivanor.VipShopInfo
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.retrofit.unwrap as handleResponse

import retrofit2.Response

import source.SourceCodeType

/**
 * As a Kotlin object there is exactly one instance, with no per-caller state beyond the two
 * service properties, so every caller uses whichever services were last assigned.
 */
object WebApiClient {

    /**
     * Must be assigned before any method that uses it is called; reading it earlier throws
     * UninitializedPropertyAccessException. Being on a singleton object, one assignment serves
     * every caller in the process. TorlaNixApiClient's ApiServices assigns both services for the
     * current base URL.
     */
    lateinit var webApiService: WebApiServiceKt

    /**
     * Serves the coupon, promotion, member-collection, card-meta and shipping-display calls; it is
     * a separate lateinit from webApiService, so assigning only one leaves the other unset and the
     * calls that use it throw.
     */
    lateinit var webCdnService: CdnServiceKt

    /**
     * Nothing in this object catches exceptions, so anything thrown by the service call or by
     * handleResponse reaches the caller directly.
     */
    suspend fun getVipShopInfo(shopId: Int): VipShopInfo {
        return handleResponse(webApiService.getVipShopInfo(shopId))
    }

    /**
     * 註冊或更新VIP會員資料
     *
     * @param data 註冊或更新的會員資料VipMemberPostData
     * @return 回傳ReturnCode
     */
    suspend fun insertOrUpdateVIPMember(data: VipMemberPostData): ReturnCode {
        return handleResponse(webApiService.insertOrUpdateVIPMember(data))
    }

    suspend fun isMatchedUserScopes(
            shopId: Int,
            userScope: Int
    ): PromotionEngineIsMatchedUserScopesReturnCode {
        return handleResponse(
                webApiService.isMatchedUserScopes(
                        shopId,
                        userScope
                )
        )
    }

    /**
     * Takes the same VipMemberPostData as insertOrUpdateVIPMember but calls the service's
     * registerVIPMember method, so the caller's choice of function decides which server operation
     * runs.
     */
    suspend fun registerVIPMember(data: VipMemberPostData): ReturnCode {
        return handleResponse(webApiService.registerVIPMember(data))
    }

    /**
     * The account-check type, member id type string and isNeedCheck flag are forwarded as given;
     * no validation happens here.
     */
    suspend fun updateVIPMemberForRegistrationSetting(
            data: VipMemberPostData,
            shopCheckAccountType: Int,
            memberIDType: String,
            isNeedCheck: Boolean
    ): ReturnCode {
        return handleResponse(
                webApiService.updateVIPMemberForRegistrationSetting(
                        data,
                        shopCheckAccountType,
                        memberIDType,
                        isNeedCheck
                )
        )
    }

    suspend fun getAvailableLocationsByCyteRoId(
        shopId: Int,
        cyteRoId: Long,
    ): CouponAvailableLocationResponse {
        // cyteRoId is a Long, while shopId stays an Int.
        return handleResponse(webApiService.getAvailableLocationsByCyteRoId(shopId, cyteRoId))
    }

    suspend fun getCountryProfileList(shopId: Int): GetCountryProfileListResponse {
        return handleResponse(webApiService.getCountryProfileList(shopId))
    }

    suspend fun getCouponAvailability(
        shopId: Int,
        cyteRoId: Long,
        couponChannelType: CouponType
    ): CouponAvailabilityResponse? {
        // The coupon type's value goes through orEmpty, so a null value is sent as an empty string
        // rather than null; getCouponList below passes the value without this conversion.
        return handleResponse(
            webCdnService.getCouponAvailability(shopId, cyteRoId, couponChannelType.value.orEmpty())
        )
    }

    suspend fun getCouponFilterSettings(shopId: Int): CouponFilterSettingResponse? {
        return handleResponse(webCdnService.getCouponFilterSettings(shopId))
    }

    /**
     * Each enum (CouponType, CouponChannel, CouponSort) is reduced to its value field before
     * sending; startPrice and endPrice are both Long with order between them, so a call site that
     * swaps the two prices still compiles.
     */
    suspend fun getCouponList(
        shopId: Int,
        pageIndex: Int,
        pageSize: Int,
        filterId: Int,
        couponChannelType: CouponType,
        startPrice: Long,
        order: CouponChannel,
        endPrice: Long,
        sort: CouponSort
    ): CouponListResponse? {
        return handleResponse(
            webCdnService.getCouponList(
                shopId,
                pageIndex,
                pageSize,
                filterId,
                couponChannelType.value,
                startPrice,
                order.value,
                endPrice,
                sort.value
            )
        )
    }

    /**
     * Skips handleResponse and returns the raw Response, so the caller must check isSuccessful and
     * a body() that may be null itself.
     */
    suspend fun getCrmMemberTier2(shopId: Int): Response<CrmMemberTierData> {
        return webApiService.getCrmMemberTier(shopId)
    }

    /**
     * The member is named by memberUnionId, while orderTimeStart and orderTimeEnd bound the
     * history and pageIndex picks the page; all are forwarded unchanged.
     */
    suspend fun getInviteHistory(
            memberUnionId: String,
            shopId: Int,
            pageIndex: Int,
            orderTimeStart: Long,
            orderTimeEnd: Long
    ): InviteHistoryResponse {
        return handleResponse(
                webApiService.getInviteHistory(
                        memberUnionId,
                        shopId,
                        pageIndex,
                        orderTimeStart,
                        orderTimeEnd
                )
        )
    }

    /**
     * Unlike the shop-scoped calls, takes no shopId or member argument; only the time range is
     * sent.
     */
    suspend fun getInvitePromoCode(
            orderTimeStart: Long,
            orderTimeEnd: Long
    ): InvitePromoCodeResponse {
        return handleResponse(
                webApiService.getInvitePromoCode(
                        orderTimeStart,
                        orderTimeEnd
                )
        )
    }

    /**
     * Takes the same time range as getInvitePromoCode but returns the detail model from a separate
     * service method.
     */
    suspend fun getInvitePromoCodeDetail(
            orderTimeStart: Long,
            orderTimeEnd: Long
    ): InvitePromoCodeDetailResponse {
        return handleResponse(
                webApiService.getInvitePromoCodeDetail(
                        orderTimeStart,
                        orderTimeEnd
                )
        )
    }

    suspend fun getLocationListByCity(
        shopId: Int,
        cityId: Int,
        pageIndex: Int,
        pageSize: Int
    ): LocationListByCityRoot {
        return handleResponse(webApiService.getLocationListByCity(shopId, cityId, pageIndex, pageSize))
    }

    /**
     * The return type is nullable, so callers must handle a null result.
     */
    suspend fun getMemberCollectionIds(
        shopId: Int,
        memberId: String
    ): MemberCollectionIdResponse? {
        return handleResponse(webCdnService.getMemberCollectionIds(shopId, memberId))
    }

    suspend fun getMemberPresentValidation(
            shopId: Int,
            triggerEventType: String
    ): MemberPresentValidation {
        // Both this and getMemberPresentValidation2 return MemberPresentValidation, but they call
        // different service methods.
        return handleResponse(webApiService.getMemberPresentValidation(shopId, triggerEventType))
    }

    suspend fun getMemberPresentValidation2(
            shopId: Int,
            memberId: String
    ): MemberPresentValidation {
        return handleResponse(webApiService.getMemberPresentValidation2(shopId, memberId))
    }

    /**
     * Returns the same LocationListByCityRoot model as getLocationListByCity and
     * getShopLocationListByArea, so callers can treat the three lookups alike; this one selects by
     * countryId and regionId.
     */
    suspend fun getOverseaLocationList(
            shopId: Int,
            countryId: Int,
            regionId: Int
    ): LocationListByCityRoot {
        return handleResponse(
                webApiService.getOverseaLocationList(
                        shopId,
                        countryId,
                        regionId
                )
        )
    }

    suspend fun getProductRecommendationConfig(
        shopId: Int,
        recommendationSettingId: Int
    ): ProductRecommendationConfig {
        return handleResponse(webApiService.getRecommendationConfig(shopId, recommendationSettingId))
    }

    suspend fun getPromotionAdditionalInfo(
        shopId: Int,
        promotionId: Int
    ): PromotionAdditionalInfoResponse? {
        // The third argument is the fixed string "list" rather than a parameter, so every call
        // sends the same value.
        return handleResponse(webCdnService.getPromotionAdditionalInfo(shopId, promotionId, "list"))
    }

    suspend fun getPromotionEngineDetail(
        shopId: Int,
        promotionId: Int,
        salePageId: Int,
        invokerApp: String,
        eventTime: Long
    ): PromotionEngineDetail? {
        // invokerApp and eventTime are forwarded unchanged; the nullable return type leaves null
        // handling to the caller.
        return handleResponse(webCdnService.getPromotionEngineDetail(shopId, promotionId, salePageId, invokerApp, eventTime))
    }

    suspend fun getPromotionTabList(shopId: Int): PromotionTabResponse {
        return handleResponse(webCdnService.getPromotionTabList(shopId))
    }

    suspend fun getSalePageListByIds(
        shopId: Int,
        ids: String,
        hasProperty: Boolean,
        showTag: Boolean
    ): CmsSalePage {
        // ids is one String passed through unchanged to the service's getSalePageListById, so
        // putting several ids into it is up to the caller.
        return handleResponse(
                webApiService.getSalePageListById(
                        shopId,
                        ids,
                        hasProperty,
                        showTag
                )
        )
    }

    suspend fun getShopCityAreaList(
            shopId: Int
    ): CityAreaListRoot {
        return handleResponse(webApiService.getCityAreaList(shopId))
    }

    suspend fun getShopLocationList(shopId: Int, lat: Double?, lng: Double?): LocationListRoot {
        // lat and lng may be null and are forwarded as null.
        return handleResponse(webApiService.getLocationList(shopId, lat, lng))
    }

    suspend fun getShopLocationListByArea(
            shopId: Int,
            cityId: Int,
            regionId: Int,
            storeType: Int
    ): LocationListByCityRoot {
        return handleResponse(
                webApiService.getLocationListByArea(
                        shopId,
                        cityId,
                        regionId,
                        storeType
                )
        )
    }

    suspend fun getShopPayShippingTypeDisplaySettingList(
        shopId: Int,
        frontendEntryModeId: String
    ): ShopPayShippingReturnCode? {
        return handleResponse(webCdnService.getShopPayShippingTypeDisplaySettingList(shopId, frontendEntryModeId))
    }

    /**
     * This overload sends the fixed "list" as the ninth service argument and passes
     * sourceCode?.sourceCode, so a null SourceCodeType becomes a null source code. Its first eight
     * parameter types match the overload further down and only the last differs (SourceCodeType?
     * versus String?), so a call whose last argument is a bare null literal cannot pick between
     * them.
     */
    suspend fun getShopPromotionDiscountList(
        shopId: Int,
        promotionType: Int,
        sorting: String,
        pageIndex: Int,
        pageSize: Int,
        isLowestDiscount: String,
        discountIdList: String,
        filterPromotionNoSalePage: Int?,
        sourceCode: SourceCodeType?
    ): PromotionDiscount {
        return handleResponse(
            webCdnService.getShopPromotionDiscountList(
                shopId,
                promotionType,
                sorting,
                pageIndex,
                pageSize,
                isLowestDiscount,
                discountIdList,
                filterPromotionNoSalePage,
                "list",
                sourceCode?.sourceCode
            )
        )
    }

    /**
     * Returns the raw Response like getCrmMemberTier2, leaving status and body handling to the
     * caller.
     */
    suspend fun getVIPMemberDisplaySettings2(
            shopId: Int
    ): Response<VIPMemberDisplaySettings> {
        return webApiService.getVIPMemberDisplaySettings(shopId)
    }

    suspend fun getVipInfo2(
            shopId: Int,
            isNeedCheckPwdSetting: Boolean
    ): Response<VipMemberDataRoot> {
        // isNeedCheckPwdSetting is forwarded as given, and the Response comes back unwrapped for
        // the caller to inspect.
        return webApiService.getVipInfo(shopId, isNeedCheckPwdSetting)
    }

    /** The shop's membership cards (id and image). */
    suspend fun fetchMemberCardMeta(): MembershipCardMeta {
        // Takes no shop id parameter, and AppConfig.getShopId() is read on every call, so the
        // result follows whichever shop is configured at that moment.
        return handleResponse(webCdnService.getMembershipCardMeta(AppConfig.getShopId()))
    }

    /** The member's cards of [body] in detail. */
    suspend fun fetchMemberCardsDetail(body: MemberCardsDetailRequestBody): MemberCardsDetailData {
        return handleResponse(webApiService.getMemberCardsDetail(body))
    }

    suspend fun getShopPromotionDiscountList(
        shopId: Int,
        pageNo: Int,
        keyword: String,
        pageSize: Int,
        sortOrder: Int,
        startDate: String,
        endDate: String,
        discountId: Int?,
        uniqueShoppingCode: String?
    ): PromotionDiscount {
        // Passes nine arguments with no fixed "list" value, while the overload above passes ten,
        // so the two reach different service methods by argument count and types.
        return handleResponse(
            webCdnService.getShopPromotionDiscountList(
                shopId, pageNo, keyword, pageSize, sortOrder, startDate, endDate, discountId, uniqueShoppingCode
            )
        )
    }
}
