package app.theme

import app.R

/** Colours of the shop home's promotion tag. */
object UiColorResources {
    val font_shophome_promotion = R.color.font_shophome_promotion
    val bg_shophome_tag_frame = R.color.bg_shophome_tag_frame
    val font_shophome_tag_promotion = R.color.font_shophome_tag_promotion
    val bg_shophome_promotion = R.color.bg_shophome_promotion
}
