/*
 * Applies the shop-home promotion look to a LocationRepository holder. A tag drawable, filled and
 * outlined with theme colors, becomes the view background, and then the tag text, text colors and
 * background color are set. Each call reads the colors from AppResourceProvider.
 */
package app.cytero

import android.graphics.drawable.GradientDrawable

import app.core.DrawableIds
import app.resource.AppResourceProvider
import app.shophome.LocationRepository
import app.theme.UiColorResources

/**
 * Styles a shop home promotion tag view: tag drawable, text colors and background color.
 */
class ShopHomePromotionTagStyler {
    fun applyPromotionTagStyle(holder: LocationRepository, text: String) {
        val promotionTextColor = AppResourceProvider.getInstance().getResources()
            .getColor(UiColorResources.font_shophome_promotion)
        val bgTagFrameColor = AppResourceProvider.getInstance().getResources().getColor(UiColorResources.bg_shophome_tag_frame)
        val gradientDrawable = holder.resources.getDrawable(DrawableIds.tag_item) as GradientDrawable
        // The tag fill uses the same font_shophome_promotion color that later colors the title, so
        // the tag background and the title share one color.
        gradientDrawable.setColor(promotionTextColor)
        // setStroke takes its width in pixels, which gives a 2 px frame in bg_shophome_tag_frame.
        gradientDrawable.setStroke(2, bgTagFrameColor)
        holder.view.background = gradientDrawable
        holder.setTagText(text)
        holder.setTagTextColor(
            AppResourceProvider.getInstance().getResources()
                .getColor(UiColorResources.font_shophome_tag_promotion)
        )
        holder.setTitleTextColor(
            AppResourceProvider.getInstance().getResources()
                .getColor(UiColorResources.font_shophome_promotion)
        )
        holder.setBackgroundColor(
            AppResourceProvider.getInstance().getResources()
                .getColor(UiColorResources.bg_shophome_promotion)
        )
    }
}
