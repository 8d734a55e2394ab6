package viewholder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Opens a customer-service channel from its row: [action] 0 WhatsApp, 2 a web page and 3 LINE
 * open [value] as a link, 1 writes an email to it, 4 dials it.
 */
class CustomerServiceClickListener(
    private val holder: BaseViewHolder,
    private val value: String,
    private val action: Int,
) : View.OnClickListener {

    constructor(value: String, holder: BaseViewHolder, action: Int) : this(holder, value, action)

    override fun onClick(v: View) {
        val intent = when (action) {
            1 -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value"))
            4 -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value"))
            else -> Intent(Intent.ACTION_VIEW, Uri.parse(value))
        }
        try {
            holder.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no app on the device opens this channel
        }
    }
}
