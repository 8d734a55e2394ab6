package coupontransfer

import com.torlanix.data.model.apiresponse.ReturnCode
import phonecountry.CountryData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The backend calls of the coupon transfer sheet. */
interface CouponTransferService {

    /** The countries whose phone numbers the shop accepts. */
    @GET("webapi/shops/{shopId}/phone-countries")
    suspend fun getPhoneCountries(@Path("shopId") shopId: Int): List<CountryData>

    /** Moves the member's coupon to the member with the given phone number. */
    @POST("webapi/shops/{shopId}/member-coupons/transfer")
    suspend fun transfer(@Path("shopId") shopId: Int, @Body body: CouponTransferBody): ReturnCode
}

/** A transfer of the coupon [couponId] / [couponSlaveId] of [memberCode] to [countryCode] [cellPhone]. */
data class CouponTransferBody(
    val memberCode: String,
    val couponId: Long,
    val couponSlaveId: Long,
    val countryCode: String,
    val cellPhone: String,
)
