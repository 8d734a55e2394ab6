package actionbar

import android.view.View

/** An action bar whose [panel] folds out under it; its toggle works while [isToggleEnabled]. */
class ActionBarController(private val panel: View) {

    var isToggleEnabled = true

    val isExpanded: Boolean
        get() = panel.visibility == View.VISIBLE

    fun expand() {
        panel.visibility = View.VISIBLE
    }

    fun collapse() {
        panel.visibility = View.GONE
    }
}
