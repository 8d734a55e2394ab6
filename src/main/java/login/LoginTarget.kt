package login

/**
 * Where [LoginHelper.navigate] takes the member once they are logged in.
 */
enum class LoginTarget {
    /** The payments wallet, where the member manages their wallet. */
    WalletManage,
}
