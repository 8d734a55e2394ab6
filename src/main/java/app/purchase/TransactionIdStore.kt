package app.purchase

import android.content.Context
import preference.PrefsDelegate

/** The transaction id of the last order whose purchase the checkout reported. */
class TransactionIdStore(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.purchase", Context.MODE_PRIVATE)

    var lastTransactionId by PrefsDelegate(prefs, "lastTransactionId", "")
}
