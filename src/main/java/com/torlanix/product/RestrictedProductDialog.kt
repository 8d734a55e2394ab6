/*
 * Builds and shows a restricted-product alert that cannot be cancelled. Its message depends on the
 * configured country code, and both buttons are recoloured through ThemeManager once the dialog is
 * on screen. The object also holds a Boolean LiveData flag, exposed as a writable field and as a
 * read-only view of the same instance.
 */
package com.torlanix.product

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanix.R
import app.config.AppConfig
import theme.ThemeManager
import t5.DefaultNegativeListener

object RestrictedProductDialog {

    /**
     * Starts false. restricted below is the same object typed as LiveData, so any value posted
     * here reaches its observers.
     */
    @JvmField
    val restrictedMutable = MutableLiveData(false)
    @JvmField
    val restricted: LiveData<Boolean> = restrictedMutable

    fun createRestrictedDialog(context: Context, listener: DialogInterface.OnClickListener?): AlertDialog {
        return createDialog(context, listener)
    }

    /**
     * Java callers get generated overloads for the defaulted parameters. With a null positive
     * listener, the button still dismisses the dialog.
     */
    @JvmOverloads
    fun createDialog(
        context: Context,
        listener: DialogInterface.OnClickListener? = null,
        negButtonClickedListener: DialogInterface.OnClickListener = DefaultNegativeListener.instance,
    ): AlertDialog {

        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.restricted_product))

        // The match ignores case, so "HK" and "hk" both select the HK wording. Any other code gets
        // the default text.
        if (AppConfig.AppSettings.getCountryCode().equals("hk", ignoreCase = true)) {
            builder.setMessage(context.getString(R.string.restricted_product_wording_hk))
        } else {
            builder.setMessage(context.getString(R.string.restricted_product_wording))
        }

        builder.setPositiveButton(
            context.getString(R.string.restricted_product_btn_adult_enter),
            listener,
        )

        builder.setNegativeButton(
            context.getString(R.string.restricted_product_btn_underage_leave),
            negButtonClickedListener,
        )
        // Because the dialog is not cancelable, back press or an outside touch leaves it open
        // until a button is chosen. It must be shown before recolouring, since getButton returns
        // null until then; the safe calls skip a missing button.
        val alertDialog = builder
            .setCancelable(false)
            .show()

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
            ThemeManager.getInstance().getButtonTextColor(
                context.getColor(R.color.ui_default),
            ),
        )
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
            ThemeManager.getInstance().getButtonTextColor(
                context.getColor(R.color.ui_default),
            ),
        )

        return alertDialog
    }
}
