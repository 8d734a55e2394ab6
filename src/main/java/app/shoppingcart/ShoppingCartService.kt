package app.shoppingcart

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The shopping cart's web API: puts one SKU of a sale page into the shopper's cart. */
object ShoppingCartService {

    /** What the cart's insert call sends. */
    data class InsertItem(
        val shopId: Int,
        val salePageId: Int,
        val saleProductSKUId: Long,
        val qty: Int,
        val campaignCode: String,
        val paywayId: Int,
        val isReturnCartCount: Boolean,
        val option: InsertItemOption,
    )

    private interface Endpoints {
        @POST("webapi/shoppingcart/insert-item")
        suspend fun insertItem(@Body item: InsertItem): Response<ReturnCode>
    }

    /** Adds [qty] of SKU [skuId]; the answer's code is API0001 on success, its data the cart count. */
    suspend fun addItem(
        shopId: Int,
        salePageId: Int,
        skuId: Long,
        qty: Int,
        campaignCode: String,
        paywayId: Int,
        isReturnCartCount: Boolean,
        option: InsertItemOption,
    ): Response<ReturnCode> =
        TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(Endpoints::class.java)
            .insertItem(InsertItem(shopId, salePageId, skuId, qty, campaignCode, paywayId, isReturnCartCount, option))
}
