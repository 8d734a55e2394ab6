package pxsalepage

import retrofit2.http.GET
import retrofit2.http.Path

/** The shop backend's PX sale-list call. */
interface PxSalePageService {
    /** The sub-categories of PX category [categoryId] of shop [shopId], one tab each. */
    @GET("webapi/shops/{shopId}/px/categories/{categoryId}/sub-categories")
    suspend fun getSubCategories(@Path("shopId") shopId: Int, @Path("categoryId") categoryId: Int): List<PxCategory>
}
