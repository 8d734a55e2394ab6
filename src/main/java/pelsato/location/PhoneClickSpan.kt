package pelsato.location

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** A store row's phone number: a tap opens the dialer with the number the row shows. */
class PhoneClickSpan : ClickableSpan() {
    override fun onClick(view: View) {
        val number = (view as? TextView)?.text ?: return
        try {
            view.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        } catch (e: ActivityNotFoundException) {
            // no dialer on this device
        }
    }
}
