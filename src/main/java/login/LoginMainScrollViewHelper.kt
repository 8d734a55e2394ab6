package login

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the keyboard when the login form in [view] is scrolled. */
class LoginMainScrollViewHelper(private val view: View) {

    fun onScrolled() {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
