package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.BindingLineMember
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import com.torlanix.data.model.brivanor.LineRegisterBindingEnable
import com.torlanix.data.model.brivanor.MemberLineBinding
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.data.model.brivanor.VipShopInfo
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.cytero.v2.CouponAvailableLocationResponse
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.shopintroduction.ShopInformation
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.salepage.CmsSalePage
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The shop backend's per-member web API endpoints, for suspend callers (see api.WebApiClient). */
interface WebApiServiceKt {

    /** A page of the shop's albums (Data: List and TotalCount). */
    @GET("webapi/shops/{shopId}/albums")
    suspend fun getAlbumList(
        @Path("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<ReturnCode>

    /** A page of the shop's articles (Data: List and TotalCount). */
    @GET("webapi/shops/{shopId}/articles")
    suspend fun getArticleList(
        @Path("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<ReturnCode>

    /** Article [articleId] (Data: the article). */
    @GET("webapi/articles/{articleId}")
    suspend fun getArticleDetail(@Path("articleId") articleId: Int): Response<ReturnCode>

    @GET("webapi/shops/{shopId}/vip-shop-info")
    suspend fun getVipShopInfo(@Path("shopId") shopId: Int): Response<VipShopInfo>

    /** Saves the member form [data], creating the VIP member when there is none. */
    @POST("webapi/vip-member/insert-or-update")
    suspend fun insertOrUpdateVIPMember(@Body data: VipMemberPostData): Response<ReturnCode>

    /** Whether the member falls in the user scopes of promotion [userScope]. */
    @GET("webapi/shops/{shopId}/promotion-engine/is-matched-user-scopes")
    suspend fun isMatchedUserScopes(
        @Path("shopId") shopId: Int,
        @Query("promotionId") userScope: Int,
    ): Response<PromotionEngineIsMatchedUserScopesReturnCode>

    /** Registers the member form [data] as a location VIP member. */
    @POST("webapi/vip-member/register")
    suspend fun registerVIPMember(@Body data: VipMemberPostData): Response<ReturnCode>

    @POST("webapi/vip-member/registration-setting")
    suspend fun updateVIPMemberForRegistrationSetting(
        @Body data: VipMemberPostData,
        @Query("shopCheckAccountType") shopCheckAccountType: Int,
        @Query("memberIDType") memberIDType: String,
        @Query("isNeedCheck") isNeedCheck: Boolean,
    ): Response<ReturnCode>

    @GET("webapi/shops/{shopId}/coupons/{cyteRoId}/available-locations")
    suspend fun getAvailableLocationsByCyteRoId(
        @Path("shopId") shopId: Int,
        @Path("cyteRoId") cyteRoId: Long,
    ): Response<CouponAvailableLocationResponse>

    @GET("webapi/shops/{shopId}/country-profiles")
    suspend fun getCountryProfileList(@Path("shopId") shopId: Int): Response<GetCountryProfileListResponse>

    @GET("webapi/shops/{shopId}/crm-member-tier")
    suspend fun getCrmMemberTier(@Path("shopId") shopId: Int): Response<CrmMemberTierData>

    /** Binds the signed-in member (phone [cellPhone]) to the LINE account of [accessToken]. */
    @FormUrlEncoded
    @POST("webapi/shops/{shopId}/line-member-binding")
    suspend fun bindLineMember(
        @Field("cellPhone") cellPhone: String,
        @Path("shopId") shopId: Int,
        @Field("accessToken") accessToken: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("countryCode") countryCode: String,
        @Field("appVer") appVer: String,
        @Field("countryProfileId") countryProfileId: Int,
    ): Response<BindingLineMember>

    /** Whether member [memberId] of brand [brandId] is bound to a LINE account. */
    @GET("webapi/brands/{brandId}/members/{memberId}/is-line-binding")
    suspend fun getIsLineBinding(@Path("brandId") brandId: Int, @Path("memberId") memberId: Long): Response<MemberLineBinding>

    /** Whether shop [shopId] offers LINE binding on [platform]. */
    @GET("webapi/shops/{shopId}/line-binding-enable")
    suspend fun getIsEnableRegisterLineBinding(@Path("shopId") shopId: Int, @Query("platform") platform: String): Response<LineRegisterBindingEnable>

    /** The coupon for binding LINE, for app [version] in [lang]. */
    @GET("webapi/shops/{shopId}/line-joining-reward")
    suspend fun getLineJoiningRewardInfo(
        @Path("shopId") shopId: Int,
        @Query("version") version: String,
        @Query("lang") lang: String,
        @Query("trigger") trigger: String,
        @Query("source") source: String,
        @Query("device") device: String,
    ): Response<LineJoiningRewardInfo>

    @GET("webapi/shops/{shopId}/invite-history")
    suspend fun getInviteHistory(
        @Query("memberUnionId") memberUnionId: String,
        @Path("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("orderTimeStart") orderTimeStart: Long,
        @Query("orderTimeEnd") orderTimeEnd: Long,
    ): Response<InviteHistoryResponse>

    @GET("webapi/invite-promo-code")
    suspend fun getInvitePromoCode(
        @Query("orderTimeStart") orderTimeStart: Long,
        @Query("orderTimeEnd") orderTimeEnd: Long,
    ): Response<InvitePromoCodeResponse>

    @GET("webapi/invite-promo-code/detail")
    suspend fun getInvitePromoCodeDetail(
        @Query("orderTimeStart") orderTimeStart: Long,
        @Query("orderTimeEnd") orderTimeEnd: Long,
    ): Response<InvitePromoCodeDetailResponse>

    @GET("webapi/shops/{shopId}/locations/by-city")
    suspend fun getLocationListByCity(
        @Path("shopId") shopId: Int,
        @Query("cityId") cityId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<LocationListByCityRoot>

    /** Whether shop [shopId] gives the member a present for [triggerEventType] (a RequestPresentType value). */
    @GET("webapi/shops/{shopId}/member-present-validation")
    suspend fun getMemberPresentValidation(
        @Path("shopId") shopId: Int,
        @Query("triggerEventType") triggerEventType: String,
    ): Response<MemberPresentValidation>

    @GET("webapi/shops/{shopId}/member-present-validation/v2")
    suspend fun getMemberPresentValidation2(
        @Path("shopId") shopId: Int,
        @Query("memberId") memberId: String,
    ): Response<MemberPresentValidation>

    @GET("webapi/shops/{shopId}/locations/oversea")
    suspend fun getOverseaLocationList(
        @Path("shopId") shopId: Int,
        @Query("countryId") countryId: Int,
        @Query("regionId") regionId: Int,
    ): Response<LocationListByCityRoot>

    @GET("webapi/shops/{shopId}/recommendation-config")
    suspend fun getRecommendationConfig(
        @Path("shopId") shopId: Int,
        @Query("recommendationSettingId") recommendationSettingId: Int,
    ): Response<ProductRecommendationConfig>

    /** The sale pages [ids] (comma-separated) of shop [shopId]. */
    @GET("webapi/shops/{shopId}/salepages")
    suspend fun getSalePageListById(
        @Path("shopId") shopId: Int,
        @Query("ids") ids: String,
        @Query("hasProperty") hasProperty: Boolean,
        @Query("showTag") showTag: Boolean,
    ): Response<CmsSalePage>

    @GET("webapi/shops/{shopId}/information")
    suspend fun getShopInformation(@Path("shopId") shopId: Int, @Query("shopKey") shopKey: String): Response<ShopInformation>

    @GET("webapi/shops/{shopId}/locations/city-areas")
    suspend fun getCityAreaList(@Path("shopId") shopId: Int): Response<CityAreaListRoot>

    @GET("webapi/shops/{shopId}/locations")
    suspend fun getLocationList(
        @Path("shopId") shopId: Int,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
    ): Response<LocationListRoot>

    @GET("webapi/shops/{shopId}/locations/by-area")
    suspend fun getLocationListByArea(
        @Path("shopId") shopId: Int,
        @Query("cityId") cityId: Int,
        @Query("regionId") regionId: Int,
        @Query("storeType") storeType: Int,
    ): Response<LocationListByCityRoot>

    /** The member form of shop [shopId] with the member's values for member card [memberCardId]. */
    @GET("webapi/shops/{shopId}/vip-member-items")
    suspend fun getVIPMemberItem(
        @Path("shopId") shopId: Int,
        @Query("memberCardId") memberCardId: Long,
        @Query("locationShopId") locationShopId: Int,
        @Query("lang") lang: String,
        @Query("isNeedCountry") isNeedCountry: Boolean,
    ): Response<VipMemberItemData>

    @GET("webapi/shops/{shopId}/vip-member-display-settings")
    suspend fun getVIPMemberDisplaySettings(@Path("shopId") shopId: Int): Response<VIPMemberDisplaySettings>

    @GET("webapi/shops/{shopId}/vip-info")
    suspend fun getVipInfo(
        @Path("shopId") shopId: Int,
        @Query("isNeedCheckPwdSetting") isNeedCheckPwdSetting: Boolean,
    ): Response<VipMemberDataRoot>

    /** The member's card in shop [shopId]. */
    @GET("webapi/shops/{shopId}/crm-shop-member-card")
    suspend fun getCrmShopMemberCardInfo(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.CrmShopMemberCard>

    /** The member's order counts by shipping state. */
    @GET("webapi/shops/{shopId}/shipping-status")
    suspend fun getShippingStatusForUser(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.ShippingStatus>

    /** The open-card present a non-VIP member would get, for app version [appVersion]. */
    @GET("webapi/shops/{shopId}/non-vip-open-card-present-status")
    suspend fun getNonVIPOpenCardPresentStatus(
        @Path("shopId") shopId: Int,
        @Query("appVersion") appVersion: String,
    ): Response<PresentStatus>

    /** The member's open-card present status, for app version [appVersion]. */
    @GET("webapi/shops/{shopId}/open-card-present-status")
    suspend fun getOpenCardPresentStatus(
        @Path("shopId") shopId: Int,
        @Query("appVersion") appVersion: String,
    ): Response<PresentStatus>

    /** The selling quantities of the SKUs in [data] (product page). */
    @POST("webapi/salepages/selling-qty")
    suspend fun getSellingQtyListNew(@Body data: com.torlanix.data.model.salepage.SkuPostRawData): Response<List<com.torlanix.data.model.salepage.SellingQty>>

    /** The quantity of each product in cart [cartId]. */
    @GET("webapi/shoppingcart/{cartId}/product-qty")
    suspend fun getShoppingCartProductQty(@Path("cartId") cartId: Int): Response<ReturnCode>

    /** How many pieces shop [shopId]'s cart holds. */
    @GET("webapi/shoppingcart/{shopId}/count")
    suspend fun getShoppingCartItemCount(@Path("shopId") shopId: String): Response<ReturnCode>

    /** The retail stores near the shopper that have sale page [salePageId] in stock. */
    @GET("webapi/salepages/{salePageId}/nearby-store-stocks")
    suspend fun getNearbyRetailStoreStocks(@Path("salePageId") salePageId: Int): Response<ixdabex.NearbyRetailStoreStocksWrapper>

    /** The referee setting (the referring employee's profile) of store location [profileId]. */
    @GET("webapi/app-referee-profiles/{profileId}")
    suspend fun getAppRefereeProfile(@Path("profileId") profileId: Int): Response<com.torlanix.data.model.referee.LocationRefereeSetting>

    /** The member's birthday present status, for app version [appVersion]. */
    @GET("webapi/shops/{shopId}/birthday-present-status")
    suspend fun getBirthdayPresentStatus(@Path("shopId") shopId: Int, @Query("appVersion") appVersion: String): Response<PresentStatus>

    /** The member's photo and membership cards. */
    @GET("webapi/shops/{shopId}/member-info")
    suspend fun getMemberInfo(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.MemberInfo>

    /** The member's loyalty points and what they are worth. */
    @GET("webapi/shops/{shopId}/total-balance-point")
    suspend fun getLoyaltyPoints(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.TotalBalancePointReturnCode>

    /** The member's reward point balance (see com.torlanix.reward.RewardPointTabFragment). */
    @GET("webapi/shops/{shopId}/reward-point")
    suspend fun getMemberRewardPoint(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.reward.MemberRewardPointRoot>

    /** The member's reward point records. */
    @GET("webapi/shops/{shopId}/reward-point-details")
    suspend fun getRewardPointDetail(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.reward.RewardPointDetailRoot>

    /** The member's trades summed over the shop's locations. */
    @GET("webapi/shops/{shopId}/member-location-trades-summary")
    suspend fun getMemberLocationTradesSummary(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot>

    /** What the scanned [code] stands for in shop [shopId]. */
    @GET("webapi/shops/{shopId}/scan-result")
    suspend fun getScanResult(@Path("shopId") shopId: Int, @Query("code") code: String): Response<ReturnCode>

    /** The member's stamp points in shop [shopId]. */
    @GET("webapi/shops/{shopId}/stamp-point-info")
    suspend fun getStampPointInfo(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.StampPointInfo>

    /** How member tier [tierId] is calculated (the member level page's text). */
    @GET("webapi/member-tiers/{tierId}/calculate-description")
    suspend fun getMemberTierCalculateDescription(@Path("tierId") tierId: Int): Response<com.torlanix.data.model.brivanor.MemberTierCalculateDescription>

    /** The presents with purchase of member [memberId]. */
    @GET("webapi/members/{memberId}/present-with-purchase")
    suspend fun getMemberPresentWithPurchase(@Path("memberId") memberId: Int): Response<ReturnCode>

    /** The member's cards of [body] in detail. */
    @POST("webapi/member-cards/detail")
    suspend fun getMemberCardsDetail(@Body body: com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody): Response<com.torlanix.data.model.brivanor.MemberCardsDetailData>

    /** The CMS member card [cmsId]'s member info. */
    @GET("webapi/cms-member-cards/{cmsId}/member-info")
    suspend fun getCmsMemberCardMemberInfo(@Path("cmsId") cmsId: Int): Response<ReturnCode>

    /** Member [memberId]'s info, with the card and the stamp points when asked. */
    @GET("webapi/members/{memberId}/complex-info")
    suspend fun getComplexMemberInfo(
        @Path("memberId") memberId: Int,
        @Query("includeCard") includeCard: Boolean,
        @Query("includeStamp") includeStamp: Boolean,
    ): Response<ReturnCode>

    /** The carrier codes of region [regionId] (api.carrierCode). */
    @GET("webapi/regions/{regionId}/carrier-codes")
    suspend fun getCarrierCode(@Path("regionId") regionId: Int): Response<ReturnCode>
}
