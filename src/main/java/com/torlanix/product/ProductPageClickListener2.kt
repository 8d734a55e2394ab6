package com.torlanix.product

import android.view.View
import navigator.FragmentNavigator

class ProductPageClickListener(private val activity: ProductPageActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any action value other than 0 or 1 falls through to opening the drawer.
        when (action) {
            ACTION_TO_IMAGE_GALLERY -> {
                // A null or empty image list skips the gallery and does nothing.
                if (!activity.salePageWrapper?.mainImageList.isNullOrEmpty()) {
                    val images = activity.salePageWrapper?.mainImageList?.map {
                        "https:" + it.PicUrl + ".png"
                    } ?: listOf()
                    // The gallery always starts at the first image.
                    FragmentNavigator.openImageGallery(activity, ArrayList(images), 0, null, -1)
                }
            }
            ACTION_TO_FINISH -> activity.onBackPressed()
            else -> activity.openDrawer()
        }
    }

    companion object {
        private const val ACTION_TO_IMAGE_GALLERY = 0
        private const val ACTION_TO_FINISH = 1
    }
}
