/*
 * Makes a span a clickable phone link in O2OStoreDetailFragment. A click builds an ACTION_DIAL
 * intent from the whole TextView text and starts it only if some activity resolves it. If none
 * does, a long toast shows the no-dialing message instead.
 */
package app.zenrolor

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import res.DialogStringRes

class PhoneLinkSpan(
    val fragment: O2OStoreDetailFragment
) : ClickableSpan() {
    override fun onClick(view: View) {
        if (view is TextView) {
            val text = view.getText()
            // The !! throws if the fragment has no activity when the span is clicked.
            val activity = fragment.activity!!
            val intent = Intent(Intent.ACTION_DIAL)
            // Text that already contains "tel:" is parsed as it is; otherwise the prefix is added,
            // so "555" becomes tel:555.
            intent.setData(
                if (text.toString().contains("tel:"))
                    Uri.parse(text.toString())
                else
                    Uri.parse("tel:" + text)
            )

            if (activity.packageManager.resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY) != null) {
                activity.startActivity(intent)
            } else {
                val noDialingFunctionMessage = activity.getString(DialogStringRes.no_dialing_function_message)
                Toast.makeText(
                    activity.applicationContext,
                    noDialingFunctionMessage,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Set before super, because ClickableSpan's updateDrawState paints the text in linkColor
        // and underlines it.
        ds.linkColor = Color.parseColor("#428bca")
        super.updateDrawState(ds)
    }
}
