/*
 * Declares the shop backend's shop-wide GET endpoints as a Retrofit interface of suspend methods.
 * Retrofit builds the implementation, puts each @Path value into the URL and adds each @Query
 * value to the query string, leaving out a query whose value is null. Most methods return a
 * Response, which the caller checks or passes to unwrap; unwrap throws HttpException on a failed
 * status or an empty body. Most paths start with webapi/cdn, but two start with webapi/shops. The
 * two getShopPromotionDiscountList overloads differ only in their parameters and reach different
 * paths, so the argument list picks the endpoint.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.MemberCollectionIdResponse
import com.torlanix.data.model.cytero.v2.CouponAvailabilityResponse
import com.torlanix.data.model.cytero.v2.CouponFilterSettingResponse
import com.torlanix.data.model.cytero.v2.CouponListResponse
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.data.model.shopintroduction.ShopIntroduction
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The shop backend's cached (shop-wide) endpoints, for suspend callers (see api.WebApiClient). */
interface CdnServiceKt {

    /** The optional member zone entries of shop [shopId]. */
    @GET("webapi/shops/{shopId}/member-zone-settings")
    suspend fun getBrivaNorSettingList(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode>

    /**
     * Returns the bare body instead of a Response, so under Retrofit's suspend support a failed
     * status throws HttpException from the call itself, and the caller gets no Response to
     * inspect.
     */
    @GET("webapi/cdn/shops/{shopId}/introduction")
    suspend fun getShopIntroduction(@Path("shopId") shopId: Int): ShopIntroduction

    /**
     * shopId 5 and cyteRoId 42 give webapi/cdn/shops/5/coupons/42/availability. couponChannelType
     * is not nullable, so it is always added as a query.
     */
    @GET("webapi/cdn/shops/{shopId}/coupons/{cyteRoId}/availability")
    suspend fun getCouponAvailability(
        @Path("shopId") shopId: Int,
        @Path("cyteRoId") cyteRoId: Long,
        @Query("couponChannelType") couponChannelType: String,
    ): Response<CouponAvailabilityResponse>

    /**
     * Takes only the shop id and sends no query.
     */
    @GET("webapi/cdn/shops/{shopId}/coupons/filter-settings")
    suspend fun getCouponFilterSettings(@Path("shopId") shopId: Int): Response<CouponFilterSettingResponse>

    /**
     * One page of the shop's coupons. pageIndex, pageSize, filterId and both prices are always
     * sent, while a null couponChannelType, order or sort is left out of the query.
     */
    @GET("webapi/cdn/shops/{shopId}/coupons")
    suspend fun getCouponList(
        @Path("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("filterId") filterId: Int,
        @Query("couponChannelType") couponChannelType: String?,
        @Query("startPrice") startPrice: Long,
        @Query("order") order: String?,
        @Query("endPrice") endPrice: Long,
        @Query("sort") sort: String?,
    ): Response<CouponListResponse>

    /** The ids of the sale pages member [memberId] collected. */
    @GET("webapi/cdn/shops/{shopId}/members/{memberId}/collection-ids")
    suspend fun getMemberCollectionIds(
        @Path("shopId") shopId: Int,
        @Path("memberId") memberId: String,
    ): Response<MemberCollectionIdResponse>

    /**
     * promotionId is an Int here, and source is required, so every call names its source in the
     * query.
     */
    @GET("webapi/cdn/shops/{shopId}/promotions/{promotionId}/additional-info")
    suspend fun getPromotionAdditionalInfo(
        @Path("shopId") shopId: Int,
        @Path("promotionId") promotionId: Int,
        @Query("source") source: String,
    ): Response<PromotionAdditionalInfoResponse>

    /**
     * All three queries are non-null and always sent; eventTime goes out as the plain Long the
     * caller gives, with no formatting.
     */
    @GET("webapi/cdn/shops/{shopId}/promotion-engine/{promotionId}")
    suspend fun getPromotionEngineDetail(
        @Path("shopId") shopId: Int,
        @Path("promotionId") promotionId: Int,
        @Query("salePageId") salePageId: Int,
        @Query("invokerApp") invokerApp: String,
        @Query("eventTime") eventTime: Long,
    ): Response<PromotionEngineDetail>

    /**
     * The shop's promotion tabs; only the shop id is sent.
     */
    @GET("webapi/cdn/shops/{shopId}/promotion-tabs")
    suspend fun getPromotionTabList(@Path("shopId") shopId: Int): Response<PromotionTabResponse>

    /**
     * frontendEntryModeId is a String query and is always sent; the answer holds the shop's pay
     * and shipping display settings for that entry mode.
     */
    @GET("webapi/cdn/shops/{shopId}/pay-shipping-display-settings")
    suspend fun getShopPayShippingTypeDisplaySettingList(
        @Path("shopId") shopId: Int,
        @Query("frontendEntryModeId") frontendEntryModeId: String,
    ): Response<ShopPayShippingReturnCode>

    /** One page of the shop's promotions of [promotionType]. */
    @GET("webapi/cdn/shops/{shopId}/promotion-discounts")
    suspend fun getShopPromotionDiscountList(
        @Path("shopId") shopId: Int,
        @Query("promotionType") promotionType: Int,
        @Query("sorting") sorting: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("isLowestDiscount") isLowestDiscount: String,
        @Query("discountIdList") discountIdList: String,
        @Query("filterPromotionNoSalePage") filterPromotionNoSalePage: Int?,
        @Query("source") source: String,
        @Query("sourceCode") sourceCode: String?,
    ): Response<PromotionDiscount>

    /** The member zone's custom links of shop [shopId]. */
    @GET("webapi/shops/{shopId}/vip-member-display-links")
    suspend fun getVipMemberCustomLinkSettings(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.VipMemberDisplayLink>

    /** The shop's membership cards (id and image). */
    @GET("webapi/cdn/shops/{shopId}/membership-card-meta")
    suspend fun getMembershipCardMeta(@Path("shopId") shopId: Int): Response<com.torlanix.data.model.brivanor.MembershipCardMeta>

    /** One page of the shop's promotions matching [keyword] between [startDate] and [endDate]. */
    @GET("webapi/cdn/shops/{shopId}/promotion-discounts/search")
    suspend fun getShopPromotionDiscountList(
        @Path("shopId") shopId: Int,
        @Query("pageNo") pageNo: Int,
        @Query("keyword") keyword: String,
        @Query("pageSize") pageSize: Int,
        @Query("sortOrder") sortOrder: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("discountId") discountId: Int?,
        @Query("uniqueShoppingCode") uniqueShoppingCode: String?,
    ): Response<PromotionDiscount>
}
