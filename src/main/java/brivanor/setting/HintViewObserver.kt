/*
 * Feeds observed values into a header view: with kind 0 the value is read as a Boolean that shows
 * or hides one view, and any other kind sets a text.
 */
package brivanor.setting

import android.view.View
import androidx.lifecycle.Observer

class HintViewObserver(
    private val hintView: BrivaNorHeaderView,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (kind == 0) {
            val show = value as Boolean
            hintView.mWrittenInfoAlone.visibility = if (show) View.VISIBLE else View.GONE
        } else {
            val text = value as String?
            hintView.hasLocationMemberText.text = text
        }
    }
}
