package cartactions

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

/** For a member already logged in when the cart's page asks for login: the cart reloads its page. */
class LoginProvider(private val activity: ShoppingCartV2Activity) : () -> Unit {
    override fun invoke() {
        activity.handleArgs(activity.intent)
    }
}
