package app.core

/** Colour resources of the CMS palette. */
object ColorRes {
    val cms_color_regularBlue = R.color.cms_color_regularBlue
    val cms_color_black = R.color.cms_color_black
}
