package dialog

/**
 * One forced-logout entry: members who last logged in below [version] are logged out once the app
 * reaches it, with [message]. [versionNumbers] is [version] split into numbers.
 */
class ForceLogoutItem {
    var version: String? = null
    var message: String? = null
    var versionNumbers: List<Int> = emptyList()
}
