package vipitem

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.event.BrivanorSettingShowDialogEvent

/** The list dialog of a member-form choice field (city, district...): one row per item value. */
class VipItemDialog {

    /** Told which item the member picked. */
    interface VipItemListener {
        fun onItemSelected(item: VipMemberItemCommon)
    }

    /**
     * Lists the items of [event]; a tap writes the item into the tapped view (when it shows text),
     * tells [listener] and closes the dialog. [cancelListener],
     * if any, runs on the cancel button.
     */
    fun show(
        context: Context?,
        event: BrivanorSettingShowDialogEvent,
        listener: VipItemListener,
        cancelListener: DialogInterface.OnClickListener?
    ) {
        if (context == null) return
        val items = event.items
        val labels = items.map { it.value ?: "" }.toTypedArray<CharSequence>()
        AlertDialog.Builder(context)
            .setItems(labels) { dialog, which ->
                (event.view as? TextView)?.text = labels[which]
                listener.onItemSelected(items[which])
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, cancelListener)
            .show()
    }
}
