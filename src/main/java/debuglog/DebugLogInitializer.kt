package debuglog

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import mg.TextOutputView

/** Shows the cart's debug log ([log]) in the debug panel's text view while [fragment] lives. */
class DebugLogInitializer(private val fragment: Fragment, private val log: LiveData<String>) : (TextOutputView) -> Unit {
    override fun invoke(view: TextOutputView) {
        log.observe(fragment) { view.text = it }
    }
}
