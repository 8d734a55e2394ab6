package searchdata

import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The product search endpoint of the shop backend. */
interface SearchService {

    /** One page ([startIndex], [count]) of the shop's products matching [keyword]. */
    @GET("api/shops/{shopId}/search")
    fun search(
        @Path("shopId") shopId: Int,
        @Query("keyword") keyword: String,
        @Query("orderBy") orderBy: String?,
        @Query("startIndex") startIndex: Int,
        @Query("count") count: Int,
        @Query("minPrice") minPrice: String?,
        @Query("maxPrice") maxPrice: String?,
        @Query("isExactMatch") isExactMatch: Boolean,
        @Query("shopCategoryIds") shopCategoryIds: String?,
        @Query("brandIds") brandIds: String?,
        @Query("tags") tags: String?,
    ): Flowable<SearchResponse>

    /** The shop's hot keywords. */
    @GET("api/shops/{shopId}/search/hotKeywords")
    fun hotKeywords(@Path("shopId") shopId: Int): Flowable<List<String>>

    /** Keywords suggested for the typed [keyword]. */
    @GET("api/shops/{shopId}/search/suggestions")
    fun suggestions(@Path("shopId") shopId: Int, @Query("keyword") keyword: String): Flowable<List<String>>
}
