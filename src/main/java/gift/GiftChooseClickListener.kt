package gift

import android.view.View
import com.torlanix.base.router.args.PromotionGiftCatalogArg
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import router.RouteBuilder2

/** Opens the gift catalog of the promotion at the step of the clicked gift rule. */
class GiftChooseClickListener(
    private val detail: PromotionEngineDetailData,
    private val itemView: ItemClickHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val args = PromotionGiftCatalogArg(detail, itemView.data?.tag.orEmpty()).toBundle()
        RouteBuilder2.create("PromotionGiftCatalog", args).navigate(itemView.context, null)
    }
}
