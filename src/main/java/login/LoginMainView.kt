package login

/** The login screen's form view, which scrolls under [loginMainScrollViewHelper]. */
class LoginMainView(val loginMainScrollViewHelper: LoginMainScrollViewHelper)
