package ko

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The member-zone prompt that invites the member to open a membership card. */
object OpenCardDialog {

    /**
     * Shows [title] and [subtitle] with a [buttonText] button that runs [listener]; a negative
     * button is added only when [negativeText] is given.
     */
    fun show(
        context: Context,
        title: String,
        subtitle: String,
        buttonText: String,
        listener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener?,
    ) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(subtitle)
            .setPositiveButton(buttonText, listener)
            .setOnDismissListener(dismissListener)
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener)
        }
        builder.show()
    }
}
