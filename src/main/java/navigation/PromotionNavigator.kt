package navigation

import android.app.Activity
import com.torlanix.nineyirouter.NyRouter

/**
 * Opens promotion screens through the app's router, by target type and id; a target the router
 * has no screen for opens nothing.
 */
object PromotionNavigator {

    @JvmStatic
    fun openPromotionPage(activity: Activity, promotionId: Int, isFromShoppingCart: Boolean) {
        open(activity, "PromotionDetail", promotionId, isFromShoppingCart)
    }

    @JvmStatic
    fun openActivityPage(activity: Activity, activityId: Int, isFromShoppingCart: Boolean) {
        open(activity, "ActivityDetail", activityId, isFromShoppingCart)
    }

    @JvmStatic
    fun openGiftPage(activity: Activity, giftId: Int) {
        open(activity, "GiftDetail", giftId, false)
    }

    private fun open(activity: Activity, targetType: String, id: Int, isFromShoppingCart: Boolean) {
        val route = (NyRouter.instance ?: NyRouter()).routeForTarget(targetType, id.toString())
        route.bundle?.putBoolean("isFromShoppingCart", isFromShoppingCart)
        route.navigate(activity, null)
    }
}
