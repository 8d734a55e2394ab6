/*
 * Maps a virtual product's display type to its localized tag label.
 */
package producttag

import android.content.Context
import app.core.R
import com.torlanix.brivanor.v2.virtualproduct.VirtualProductDisplayType

/** The product tag of a virtual product's display type. */
object VirtualProductTagFormatter {
    /**
     * As an expression, when must cover every display type, so adding one requires a branch here.
     */
    fun getTagText(type: VirtualProductDisplayType, context: Context): String? = when (type) {
        VirtualProductDisplayType.ETicket -> context.getString(R.string.product_tag_eticket)
        VirtualProductDisplayType.Voucher -> context.getString(R.string.product_tag_voucher)
    }
}
