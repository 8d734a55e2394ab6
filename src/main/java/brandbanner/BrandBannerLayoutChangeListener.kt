package brandbanner

import android.view.View

/**
 * Closes a brand banner that was already shown once as soon as it has been laid out, so it can be
 * opened again from the toggle. It removes itself after the first layout.
 */
class BrandBannerLayoutChangeListener(
    private val controller: BrandBannerController,
) : View.OnLayoutChangeListener {

    init {
        controller.layoutChangeListener = this
    }

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        v.removeOnLayoutChangeListener(this)
        controller.layoutChangeListener = null
        v.visibility = View.GONE
        controller.refreshToggle()
    }
}
