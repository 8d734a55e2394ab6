/*
 * When clicked, opens the PromotionDetailInfo route for this promotion, with its id and its full
 * detail data packed as the route's arguments.
 */
package app.promotion.detail

import android.os.Bundle
import android.view.View
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import router.RouteBuilder2

/** Opens the detail-info page (discount or reward-point rules) of the promotion shown, with its data. */
class GiftItem(
    private val fragment: PromoteDetailFragment,
    private val data: PromotionEngineDetailData?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val args = Bundle()
        // With no data, the id falls back to 0.
        args.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.PromotionId", data?.promotionId ?: 0)
        // The detail data goes in a separate nested bundle under the RealArgument key, next to the
        // id; with no data it holds null.
        args.putBundle(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.RealArgument",
            Bundle().apply { putParcelable("com.torlanix.promoteinfo.activity.data", data) }
        )
        RouteBuilder2.create("PromotionDetailInfo", args).navigate(fragment.context, null)
    }
}
