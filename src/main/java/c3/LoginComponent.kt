package c3

import login.LoginManager

/**
 * Reaches the login feature from code outside it: its app-wide parts, such as the
 * [LoginManager] that knows the login state and the login screen.
 */
object LoginComponent {

    /** The login feature's app-wide parts. */
    class LoginApplication internal constructor() {
        val loginManager: LoginManager
            get() = LoginManager
    }

    private val loginApplication = LoginApplication()

    @JvmStatic
    fun getLoginApplication(): LoginApplication = loginApplication
}
