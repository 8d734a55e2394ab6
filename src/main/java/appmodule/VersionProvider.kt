package appmodule

/**
 * Gives the app version the server knows this member by: the version of the member's last login.
 */
interface VersionProvider {

    /** The last-login version ("2.3.1"), or null when none is known. */
    fun getServerVersion(): String?
}
