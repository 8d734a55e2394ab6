package paymentdata

import app.payment.model.PaymentItem
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path

/** The backend's payment list of a shop. */
interface PaymentService {
    @GET("webapi/shops/{shopId}/payments")
    fun getPaymentList(@Path("shopId") shopId: Int): Flowable<PaymentListResponse>

    /** The answer: ReturnCode "API0001" with the shop's methods in Data. */
    data class PaymentListResponse(val ReturnCode: String?, val Message: String?, val Data: List<PaymentItem>?)
}
