package res

/** Strings of the app's dialogs and toasts. */
object DialogStringRes {
    val no_dialing_function_message = R.string.no_dialing_function_message
    val scheme_shoppingcart = R.string.scheme_shoppingcart
}
