package app.category.grid

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import com.torlanix.R
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import shop.ShopAnimatable
import shopview.ShopView

/**
 * Holds a shop id, a context or a view; plays the top enter/leave animations
 * on the held view and loads the country profile list for the held shop id.
 */
class ShopAnimationHelper : ShopAnimatable {

    /**
     * Doubles as the shop id: the first constructor stores shopId here and getCountryProfileList
     * reads it back. The animations use 1 for shown and 2 for hidden.
     */
    @JvmField
    var animationState: Int = 0

    @JvmField
    var shopView: Any? = null

    constructor(shopId: Int, context: Context) {
        animationState = shopId
        // Here shopView holds a Context, not a view.
        shopView = context
    }

    constructor(shopView: ShopView, animationState: Int) {
        this.shopView = shopView
        this.animationState = animationState
    }

    constructor() {
        // Starts as shown with no view, so both animation methods do nothing.
        animationState = 1
    }

    fun getCountryProfileList(): Flowable<GetCountryProfileListResponse> {
        // Sends whatever animationState holds, which is 1 or 2 once an animation has run.
        val shopId = animationState
        return TorlaNixApiClient.apiServices.shopService.getCountryProfileList(shopId)
    }

    override fun getShopView(): Any? {
        return shopView as ShopView?
    }

    /**
     * Show the held view with the enter-from-top animation.
     */
    fun showWithAnimation(context: Context) {
        // Skips when there is no view or it is already shown, so repeated calls do not restart the
        // animation.
        val view = shopView as View?
        if (view != null && animationState != 1) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.enter_top))
            animationState = 1
        }
    }

    /**
     * Hide the held view with the leave-to-top animation.
     */
    fun hideWithAnimation(context: Context) {
        // Skips when there is no view or it is already hidden.
        val view = shopView as View?
        if (view != null && animationState != 2) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.leave_top))
            animationState = 2
        }
    }
}
