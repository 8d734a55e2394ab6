package login

/** The presenter of the login screen. */
class LoginMainPresenter
