package com.torlanix.product

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.FragmentNavigator

/**
 * Defines for dialog button actions, and for the product page's view clicks.
 */
class ProductPageClickListener(
        private val activity: ProductPageActivity,
        private val actionType: Int) : DialogInterface.OnClickListener, View.OnClickListener {

    /**
     * Action types for dialog buttons; any other value starts the Facebook session wait.
     */
    companion object {
        const val BuyNow = 0
        const val ProductClosed = 1
        const val ProductArchived = 2
        const val VariationNotAvailable = 3
        const val GoToFbLogin = 4
        const val ShareToFacebook = 5
        private const val ACTION_TO_IMAGE_GALLERY = 0
        private const val ACTION_TO_FINISH = 1
    }

    /**
     * The action type given at construction picks the behaviour; the pressed button is ignored.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionType) {
            BuyNow -> {
                activity.buyNow(activity.salePageId)
            }
            ProductClosed, ProductArchived, VariationNotAvailable, ShareToFacebook -> {
                activity.finish()
            }
            GoToFbLogin -> {
                activity.disableView.visibility = View.GONE
                // Rebinds every item in the first screen so its state is redrawn after the overlay
                // is hidden (the second screen is a web page with no items).
                activity.firstScreenFragment?.adapter?.run { notifyItemRangeChanged(0, itemCount) }
            }
            else -> {
                // Shows the loading dialog, then polls every 100 ms for a non-empty Facebook
                // access token. The polling coroutine runs in the activity's lifecycle scope and
                // is cancelled with it. sharedToFacebook is set right away, without waiting for
                // the poll.
                activity.loadingDialog.show(activity.supportFragmentManager, "")
                // wait for FB session
                activity.lifecycleScope.launch {
                    var hasToken = false
                    while (!hasToken) {
                        hasToken = !AccessToken.getCurrentAccessToken()?.token.isNullOrEmpty()
                        delay(100)
                    }
                }
                activity.isSharedToFacebook = true
            }
        }
    }

    override fun onClick(v: View?) {
        // Any action value other than 0 or 1 falls through to opening the drawer.
        when (actionType) {
            ACTION_TO_IMAGE_GALLERY -> {
                // A null or empty image list skips the gallery and does nothing.
                if (!activity.salePageWrapper?.getImageList().isNullOrEmpty()) {
                    val images = activity.salePageWrapper?.getImageList() ?: listOf()
                    // The gallery always starts at the first image.
                    FragmentNavigator.openImageGallery(activity, ArrayList(images), 0, null, -1)
                }
            }
            ACTION_TO_FINISH -> activity.onBackPressed()
            else -> activity.openDrawer()
        }
    }
}
