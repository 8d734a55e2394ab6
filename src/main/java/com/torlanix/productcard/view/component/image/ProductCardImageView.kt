package com.torlanix.productcard.view.component.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.helpers.ImageLoader
import iteminfo.ItemInfo

/** A product card's picture: shows the first image page of the product. */
class ProductCardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    fun setup(imageInfo: ItemInfo.ImageInfo) {
        ImageLoader.getInstance(context).load(imageInfo.imagePages.firstOrNull(), this)
    }
}
