package cart

import login.LoginManager

/** Cart-side settings of the shopper; here whether member prices apply (a member is logged in). */
class CartSettings {
    fun isMember(): Boolean = LoginManager.isLogin()
}
