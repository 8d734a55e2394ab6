/*
 * Contract for a coupon feature module. It covers setup with a Context, a dialog host and title,
 * opening a coupon flow chosen by CouponType2, and showing a URL dialog with a dismiss callback.
 */
package coupon.feature

import android.content.Context
import modules.ModuleApi

interface CouponFeature: ModuleApi {
    fun setup(context: Context)
    val dialogHost: CouponComponent
    val title: String

    fun openCouponType(
        context: Context,
        fromForm: String,
        couponType: CouponType2,
        isTwNine: Boolean,
        supportAutoRefreshList: () -> Unit,
    )

    fun showDialog(context: Context,
                   url: String,
                   dismissCallBack: () -> Unit)


}
