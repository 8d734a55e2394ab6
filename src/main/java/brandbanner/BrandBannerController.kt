package brandbanner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * The brand banner above a sale page list and its action bar toggle: the toggle opens and closes
 * the banner, and a touch on the list closes it.
 */
class BrandBannerController {
    var banner: View? = null
    var touchContainer: View? = null
    var bottomView: View? = null
    var toggleButton: View? = null
    var actionBarToggleView: View? = null
    var actionBarTextView: TextView? = null
    var layoutChangeListener: View.OnLayoutChangeListener? = null
    var hasPreOrder = false
    var hasPrePaid = false

    /** Inflates the action bar toggle from [layoutRes]; its view [toggleId] opens and closes the banner. */
    fun createActionBarToggle(context: Context, @LayoutRes layoutRes: Int, @IdRes toggleId: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutRes, null, false)
        actionBarToggleView = view
        toggleButton = view.findViewById<View>(toggleId).also {
            it.setOnClickListener { toggleBanner() }
        }
        return view
    }

    fun setToggleVisibility(visibility: Int) {
        actionBarToggleView?.visibility = visibility
    }

    /** Opens a closed banner or closes an open one. */
    fun toggleBanner() {
        val view = banner ?: return
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        touchContainer?.visibility = view.visibility
        refreshToggle()
    }

    /** Marks the toggle as active while the banner is open. */
    fun refreshToggle() {
        toggleButton?.isActivated = banner?.visibility == View.VISIBLE
    }
}
