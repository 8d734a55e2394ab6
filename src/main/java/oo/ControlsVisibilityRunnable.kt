/*
 * When run, shows or hides the fragment's controls view, with the choice fixed at construction.
 */
package oo

import android.view.View
import com.torlanix.web.WebViewWithControlsFragment

class ControlsVisibilityRunnable : Runnable {
    private val controlsFragment: WebViewWithControlsFragment
    private val toVisible: Boolean

    // Mode 0 shows the controls, any other mode hides them.
    constructor(fragment: WebViewWithControlsFragment, mode: Int) {
        this.controlsFragment = fragment
        this.toVisible = mode == 0
    }

    override fun run() {
        // GONE rather than INVISIBLE, so hidden controls also give up their layout space.
        val visibility = if (this.toVisible) View.VISIBLE else View.GONE
        controlsFragment.getControlsView().setVisibility(visibility)
    }
}
