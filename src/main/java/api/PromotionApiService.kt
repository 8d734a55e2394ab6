package api

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The endpoints of the promotion detail page: the promotion, its sale pages by tab, the user-scope
 * check, the sale page info for adding to the basket, and the basket's cart items and limits.
 */
object PromotionApiService {

    /** The selling quantity (how many may still be bought) of one SKU. */
    data class SellingQty(
        @JvmField val SaleProductSKUId: Long,
        @JvmField val SellingQty: Int
    )

    /** The cart items that count towards a promotion; [data] is null when the call failed. */
    data class MatchedCartSalePageList(
        val returnCode: String,
        val message: String?,
        val data: List<PromotionEngineCalculateSalePage>?
    )

    private class SellingQtyList(val data: List<SellingQty>?)

    /** A cart or favourites change: [returnCode] API0001 when it was made, else why not in [message]. */
    data class ChangeResult(val returnCode: String, val message: String?)

    private class CartItemBody(val salePageId: Int, val skuId: Long, val qty: Int)

    private class FavoriteBody(val salePageId: Long)

    private interface Endpoints {
        @GET("api/shops/{shopId}/promotions/{promotionId}")
        suspend fun getPromotionEngineDetail(
            @Path("shopId") shopId: Int,
            @Path("promotionId") promotionId: Int,
            @Query("appId") appId: String,
            @Query("referer") referer: String,
            @Query("memberCardId") memberCardId: Long
        ): PromotionEngineDetail

        @GET("api/shops/{shopId}/promotions/{promotionId}/user-scopes")
        suspend fun isMatchedUserScopes(
            @Path("shopId") shopId: Int,
            @Path("promotionId") promotionId: Int
        ): PromotionEngineIsMatchedUserScopesReturnCode

        @GET("api/shops/{shopId}/promotions/{promotionId}/salepages")
        suspend fun getPromotionEngineSalePageList(
            @Path("shopId") shopId: Int,
            @Path("promotionId") promotionId: Int,
            @Query("pageIndex") pageIndex: Int,
            @Query("pageSize") pageSize: Int,
            @Query("filter") filter: Int,
            @Query("tagId") tagId: String?,
            @Query("keyword") keyword: String?,
            @Query("sortBy") sortBy: String?
        ): PromotionEngineSalePageList

        @GET("api/shops/{shopId}/salepages/{salePageId}/v2-info")
        suspend fun getSalePageV2Info(
            @Path("shopId") shopId: Int,
            @Path("salePageId") salePageId: String,
            @Query("appId") appId: String,
            @Query("source") source: String,
            @Query("includeSku") includeSku: Boolean,
            @Query("lang") lang: String?
        ): Response<SalePageV2Info>

        @GET("api/salepages/{salePageId}/realtime")
        suspend fun getSalePageRealTimeData(@Path("salePageId") salePageId: Int): Response<SalePageRealTimeData>

        @POST("api/salepages/selling-qty")
        suspend fun getSellingQtyList(@Body skuIds: List<Int>): SellingQtyList

        @GET("api/shops/{shopId}/promotions/{promotionId}/matched-cart")
        suspend fun getMatchedCartSalePageList(
            @Path("shopId") shopId: Int,
            @Path("promotionId") promotionId: Int,
            @Query("source") source: String
        ): MatchedCartSalePageList

        @POST("api/shops/{shopId}/cart/items")
        suspend fun updateCartItem(@Path("shopId") shopId: Int, @Body body: CartItemBody): ChangeResult

        @POST("api/shops/{shopId}/favorites")
        suspend fun addFavorite(@Path("shopId") shopId: Int, @Body body: FavoriteBody): ChangeResult
    }

    private val endpoints: Endpoints
        get() = TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(Endpoints::class.java)

    /** The promotion's detail, for the member card [memberCardId] (0 for none). */
    suspend fun getPromotionEngineDetail(shopId: Int, promotionId: Int, appId: String, referer: String, memberCardId: Long): PromotionEngineDetail =
        endpoints.getPromotionEngineDetail(shopId, promotionId, appId, referer, memberCardId)

    /** Whether the member is within the user scopes of [promotionId], and with which member card. */
    suspend fun isMatchedUserScopes(shopId: Int, promotionId: Int): PromotionEngineIsMatchedUserScopesReturnCode =
        endpoints.isMatchedUserScopes(shopId, promotionId)

    /** One page of the promotion's sale pages, of one tab ([tagId]) or by [keyword]. */
    suspend fun getPromotionEngineSalePageList(
        shopId: Int,
        pageIndex: Int,
        pageSize: Int,
        promotionId: Int,
        filter: Int,
        tagId: String?,
        keyword: String?,
        sortBy: String?
    ): PromotionEngineSalePageList =
        endpoints.getPromotionEngineSalePageList(shopId, promotionId, pageIndex, pageSize, filter, tagId, keyword, sortBy)

    /** The sale page's product info with its SKUs. */
    suspend fun getSalePageV2Info(shopId: Int, salePageId: String, appId: String, source: String, includeSku: Boolean, lang: String?): Response<SalePageV2Info> =
        endpoints.getSalePageV2Info(shopId, salePageId, appId, source, includeSku, lang)

    /** The sale page's real-time status. */
    suspend fun getSalePageRealTimeData(salePageId: Int): Response<SalePageRealTimeData> =
        endpoints.getSalePageRealTimeData(salePageId)

    /** The selling quantities of [skuIds]; empty when none is known. */
    suspend fun getSellingQtyList(skuIds: List<Int>): List<SellingQty> = endpoints.getSellingQtyList(skuIds).data.orEmpty()

    /** The cart items of [shopId]'s cart that count towards [promotionId]. */
    suspend fun getMatchedCartSalePageList(shopId: Int, promotionId: Int, source: String): MatchedCartSalePageList =
        endpoints.getMatchedCartSalePageList(shopId, promotionId, source)

    /** Sets the cart's quantity of one SKU of [salePageId] to [qty]; 0 takes it out of the cart. */
    suspend fun updateCartItem(shopId: Int, salePageId: Int, skuId: Long, qty: Int): ChangeResult =
        endpoints.updateCartItem(shopId, CartItemBody(salePageId, skuId, qty))

    /** Adds [salePageId] to the favourites. */
    suspend fun addFavorite(shopId: Int, salePageId: Long): ChangeResult = endpoints.addFavorite(shopId, FavoriteBody(salePageId))
}
