/*
 * Fetches the shop's payment list through Retrofit on every subscription. The call runs on the IO
 * scheduler, results arrive on the main thread, and nothing is kept.
 */
package paymentdata

import app.config.AppConfig
import app.payment.model.PaymentItem
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The shop's payment methods from the backend; an answer other than API0001 fails the stream. */
class RemotePaymentDataSource : PaymentDataSource {

    /**
     * Always true, because the backend is asked each time.
     */
    override fun hasData() = true

    /**
     * Any ReturnCode other than API0001 throws with the backend's Message, which reaches
     * subscribers as onError. A null Data becomes an empty list.
     */
    override fun getPaymentItems(): Flowable<List<PaymentItem>> =
        TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(PaymentService::class.java)
            .getPaymentList(AppConfig.AppSettings.getShopId())
            .map { if (it.ReturnCode == "API0001") it.Data.orEmpty() else throw IllegalStateException(it.Message) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Does nothing: only the local source stores a copy.
     */
    override fun savePaymentItems(items: List<PaymentItem>) = Unit
}
