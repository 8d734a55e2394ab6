package paymentdata

import app.payment.model.PaymentItem
import io.reactivex.Flowable

/** A source of the shop's payment methods: the backend, or the copy saved on the device. */
interface PaymentDataSource {
    fun hasData(): Boolean
    fun getPaymentItems(): Flowable<List<PaymentItem>>
    fun savePaymentItems(items: List<PaymentItem>)
}
