package pxsalepage

import android.view.View

/** Hides the sub-category placeholder while the sub-category list is open, and shows it again when closed. */
class PlaceholderVisibilityListener(private val placeholder: View) : (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        placeholder.visibility = if (isExpanded) View.INVISIBLE else View.VISIBLE
    }
}
