package listeners

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/** The product page's list of applicable activities (promotions, gifts, e-coupons). */
object ApplicableActivityView {

    /** Opens the activity the member tapped. */
    interface OnApplicableActivityClickListener {
        fun onApplicableActivityClick(model: ProductApplicableActivityDetailModel)
    }
}
