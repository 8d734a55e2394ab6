package productdetail

import app.R

/** Colours of the navigation bar's texts. */
object UiColorResources {
    val font_navi_search = R.color.font_navi_search
}
