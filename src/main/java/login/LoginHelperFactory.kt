package login

import androidx.fragment.app.Fragment

/**
 * Makes the [LoginHelper] of [fragment]; each call gives a new helper, to be bound to the
 * lifecycle of the view it serves.
 */
class LoginHelperFactory(private val fragment: Fragment) {

    fun create(): LoginHelper = LoginHelper(fragment)
}
