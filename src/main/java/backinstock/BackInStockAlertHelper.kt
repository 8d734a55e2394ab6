package backinstock

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Turns a sold-out SKU's back-in-stock alert on or off for the member: the subscribed SKU ids of
 * each sale page are kept in SharedPreferences ([getAlertSkuIds] reads them back). When
 * [dialogTitle] or [dialogMessage] is set, a dialog tells the member it is done.
 */
class BackInStockAlertHelper(private val context: Context) {

    /** Called when an alert has been turned off. */
    interface OnFinishListener {
        fun onFinish()
    }

    var dialogTitle: String? = null
    var dialogMessage: String? = null

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun addAlert(salePageId: String, skuId: String, onFinish: () -> Unit) {
        val ids = getAlertSkuIds(context, salePageId).toMutableSet()
        ids.add(skuId)
        prefs.edit().putStringSet(salePageId, ids).apply()
        showDone()
        onFinish()
    }

    fun cancelAlert(salePageId: String, skuId: String, listener: OnFinishListener) {
        val ids = getAlertSkuIds(context, salePageId).toMutableSet()
        ids.remove(skuId)
        prefs.edit().putStringSet(salePageId, ids).apply()
        showDone()
        listener.onFinish()
    }

    private fun showDone() {
        if (dialogTitle == null && dialogMessage == null) return
        AlertDialog.Builder(context)
            .setTitle(dialogTitle)
            .setMessage(dialogMessage)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        private const val PREFS_NAME = "com.torlanix.backinstock.alerts"

        /** The SKU ids of [salePageId] that have a back-in-stock alert. */
        @JvmStatic
        fun getAlertSkuIds(context: Context, salePageId: String): List<String> =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getStringSet(salePageId, emptySet())?.toList().orEmpty()
    }
}
