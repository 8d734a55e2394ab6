package promotiondetail

import android.content.DialogInterface
import android.os.Bundle
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import router.RouteBuilder2

/**
 * A button of the promotion page's dialogs: [kind] 0 leaves the page, 2 opens the promotion list
 * and leaves the page, 4 reloads the page's data.
 */
class DialogAction(
    private val fragment: PromoteDetailFragment,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> fragment.activity?.finish()
            2 -> {
                RouteBuilder2.create("PromotionList", Bundle()).navigate(fragment.context, null)
                fragment.activity?.finish()
            }
            4 -> fragment.mPresenter.refresh()
        }
    }
}
