package app.login.method

/** How the member started the login: shop (phone) account, Facebook, LINE or a third party. */
enum class LoginMethod { Torlanix, Facebook, Line, ThirdParty }
