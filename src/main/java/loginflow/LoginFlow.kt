package loginflow

/** The login flow a screen starts when it needs a logged-in member. */
class LoginFlow {

    /** Told when the login has succeeded. */
    interface Listener {
        fun onSuccess()
    }
}
