package shopview

import android.view.View

/**
 * The view a shop animation shows and hides (ShopAnimationHelper): any Android view.
 */
typealias ShopView = View
