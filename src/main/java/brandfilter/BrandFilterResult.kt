package brandfilter

import android.content.Context
import navigation.FragmentNavigator

/** A brand picked on the brand list: its name and the link of its product list. */
data class BrandFilterResult(val brandName: String, val url: String) {

    /** Opens the brand's product list. */
    fun open(context: Context) {
        FragmentNavigator.openUrl(context, url, false)
    }
}
