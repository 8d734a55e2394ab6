/*
 * Shows a non-cancelable present popup after login, registration or profile steps.
 * showPresentPopup turns the present name and type into a title and a description string.
 * showDialog inflates the layout, hides the icon, title or message when they are not needed, and
 * themes the confirm button. The button's listener is handed both the dialog and the callback.
 */
package app.member.ui

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.member.session.R
import app.ui.listeners2.ActionClickListener
import loginservice.PresentType
import display.DensityUtils
import theme.ThemeManager

class MemberPresentDialog {
    /**
     * Show present popup for login/registration/profile.
     * @param presentName Present name shown in the title.
     * @param presentType Present type (Coupon / Point / CouponPoint / Outer / other).
     * @param presentSymbolVisible Whether to show the present icon.
     */
    fun showPresentPopup(
        context: Context,
        presentName: String?,
        presentType: PresentType,
        presentSymbolVisible: Boolean,
        confirmClickListener: () -> Unit
    ) {
        // A null present name is formatted as an empty string, so the title still renders.
        val title: String = context.getString(R.string.member_present_popup_title, presentName ?: "")
        // Types other than the four listed map to an empty description, which showDialog then
        // hides.
        val presentTypeDescription: String = when (presentType) {
            PresentType.Coupon -> context.getString(R.string.member_present_popup_coupon_description)
            PresentType.Point -> context.getString(R.string.member_present_popup_point_description)
            PresentType.CouponPoint -> context.getString(R.string.member_present_popup_coupon_and_point_description)
            PresentType.Outer -> context.getString(R.string.member_present_popup_outer_present_description)
            else -> ""
        }

        showDialog(context, title, presentTypeDescription, presentSymbolVisible, confirmClickListener)
    }

    fun showDialog(
        context: Context,
        title: String?,
        message: String?,
        presentSymbolVisible: Boolean,
        confirmClickListener: () -> Unit
    ) {
        // Inflate dialog view
        val dialogView = LayoutInflater.from(context).inflate(R.layout.login_member_present_dialog, null)

        // Build AlertDialog
        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false)
            .create()

        // Set icon visibility
        val iconView = dialogView.findViewById<ImageView>(R.id.icon)
        iconView.visibility = if (presentSymbolVisible) View.VISIBLE else View.GONE

        // Set title
        val titleView = dialogView.findViewById<TextView>(R.id.present_title)
        // A null or empty title hides the view, so no blank line takes up space in the dialog.
        if (!title.isNullOrEmpty()) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        // Set message
        val messageView = dialogView.findViewById<TextView>(R.id.present_message)
        if (!message.isNullOrEmpty()) {
            messageView.text = message
            messageView.visibility = View.VISIBLE
        } else {
            messageView.visibility = View.GONE
        }

        // Set confirm button
        val buttonView = dialogView.findViewById<TextView>(R.id.present_comfirm_btn)
        ThemeManager.getInstance().applyTheme(buttonView)
        // ActionClickListener gets the dialog as well as the callback, since setCancelable(false)
        // leaves this button as the only way out.
        buttonView.setOnClickListener(ActionClickListener(dialog, confirmClickListener))

        // Show dialog
        dialog.show()

        // Set dialog width to 280dp
        dialog.window?.apply {
            // This runs after show(). The transparent background lets the layout draw its own
            // background, and the width is 280dp in pixels, e.g. 840 px at density 3, with height
            // wrapping the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val width = DensityUtils.dpToPx(280f, context.resources.displayMetrics)
            setLayout(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
