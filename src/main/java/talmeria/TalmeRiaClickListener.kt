/*
 * Click handler that passes the item's salePageId to the group view's onSalePageClick callback
 * when one is set; kind 0 and every other kind take the same action.
 */
package talmeria

import android.view.View
import com.torlanix.data.model.talmeria.TalmeRia
import com.torlanix.productcard.view.talmeria.TalmeRiaView

internal class TalmeRiaClickListener(
    private val groupView: TalmeRiaView,
    private val itemData: TalmeRia.GroupItem,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> groupView.onSalePageClick?.invoke(itemData.salePageId)
            else -> groupView.onSalePageClick?.invoke(itemData.salePageId)
        }
    }
}
