package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Builds and shows the app's message dialogs with one, two or three buttons. */
object DialogHelper {

    /** Shows [message] with an OK button that runs [okListener] (when given). */
    @JvmStatic
    fun showMessage(context: Context?, message: String?, okListener: DialogInterface.OnClickListener?) {
        context ?: return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, okListener)
            .show()
    }

    /** Shows [msg] with an OK button (and a Cancel button in [btnOkCancelMode]); OK runs [okLabelEvent]. */
    @JvmStatic
    fun showDialog(
        context: Context,
        msg: String?,
        btnOkCancelMode: Boolean,
        okLabel: String,
        okLabelEvent: () -> Unit,
    ) {
        val builder = AlertDialog.Builder(context)
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(okLabel) { _, _ -> okLabelEvent() }
        if (btnOkCancelMode) builder.setNegativeButton(android.R.string.cancel, null)
        builder.show()
    }

    /** Asks to confirm [message]: OK runs [okListener], Cancel runs [cancelListener]. */
    @JvmStatic
    fun showConfirm(
        context: Context?,
        message: String?,
        okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener,
    ) {
        context ?: return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, okListener)
            .setNegativeButton(android.R.string.cancel, cancelListener)
            .show()
    }

    /** A dialog with a negative and a positive button. */
    @JvmStatic
    fun showTwoButtonDialog(
        context: Context,
        title: String?,
        message: String?,
        negativeLabel: String,
        negativeListener: DialogInterface.OnClickListener?,
        positiveLabel: String,
        positiveListener: DialogInterface.OnClickListener?,
        cancelable: Boolean,
        dismissListener: DialogInterface.OnDismissListener?,
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negativeLabel, negativeListener)
            .setPositiveButton(positiveLabel, positiveListener)
            .setCancelable(cancelable)
            .setOnDismissListener(dismissListener)
            .show()
    }

    /** An alert with [title] and [message]: [positiveLabel] runs [positiveListener], Cancel runs [negativeListener]. */
    @JvmStatic
    fun showAlertDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveListener: DialogInterface.OnClickListener?,
        positiveLabel: String,
        negativeListener: DialogInterface.OnClickListener?,
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveLabel, positiveListener)
            .setNegativeButton(android.R.string.cancel, negativeListener)
            .show()
    }

    /** A dialog with three buttons: positive, neutral and negative, in that order of arguments. */
    @JvmStatic
    fun showThreeButtonDialog(
        context: Context?,
        title: String?,
        positiveLabel: String,
        positiveListener: DialogInterface.OnClickListener?,
        neutralLabel: String,
        neutralListener: DialogInterface.OnClickListener?,
        negativeLabel: String,
        negativeListener: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener?,
    ) {
        context ?: return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setPositiveButton(positiveLabel, positiveListener)
            .setNeutralButton(neutralLabel, neutralListener)
            .setNegativeButton(negativeLabel, negativeListener)
            .setOnDismissListener(dismissListener)
            .show()
    }
}
