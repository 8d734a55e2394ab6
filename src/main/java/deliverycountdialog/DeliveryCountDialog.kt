package deliverycountdialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import deliverycount.DeliveryCountSelectListener
import deliverycountitem.DeliveryCountItem

/** A dialog listing delivery counts ([items]); the one picked goes to [listener] and closes it. */
class DeliveryCountDialog(
    private val context: Context,
    private val title: String,
    private val items: List<DeliveryCountItem>,
    private val listener: DeliveryCountSelectListener,
) {

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setSingleChoiceItems(items.map { it.text }.toTypedArray(), items.indexOfFirst { it.isSelected }) { dialog, which ->
                listener.onSelected(items[which])
                dialog.dismiss()
            }
            .show()
    }
}
