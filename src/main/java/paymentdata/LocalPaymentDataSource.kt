/*
 * Keeps the payment list as one Gson JSON string under KEY_ITEMS. savePaymentItems writes it,
 * getPaymentItems reads it back, and hasData tells whether any save has happened.
 */
package paymentdata

import android.content.Context
import app.payment.model.PaymentItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable

/** The payment methods last loaded from the backend, saved in SharedPreferences. */
class LocalPaymentDataSource(context: Context) : PaymentDataSource {

    private val prefs = context.getSharedPreferences("com.torlanix.payment.list", Context.MODE_PRIVATE)

    /**
     * True after the first save, even a save of an empty list.
     */
    override fun hasData() = prefs.contains(KEY_ITEMS)

    override fun getPaymentItems(): Flowable<List<PaymentItem>> = Flowable.fromCallable {
        // Parsed on each subscription. With nothing saved, the "[]" default gives an empty list.
        Gson().fromJson<List<PaymentItem>>(prefs.getString(KEY_ITEMS, "[]"), object : TypeToken<List<PaymentItem>>() {}.type)
    }

    override fun savePaymentItems(items: List<PaymentItem>) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        prefs.edit().putString(KEY_ITEMS, Gson().toJson(items)).apply()
    }

    companion object {
        const val KEY_ITEMS = "items"
    }
}
