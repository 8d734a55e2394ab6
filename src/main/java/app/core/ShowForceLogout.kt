/*
 * Holds a force-logout message with value semantics: equality, hash code and string form all
 * depend on the message alone, as a data class would provide.
 */
package app.core

class ShowForceLogout(val message: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShowForceLogout) {
            return false
        }
        return message == other.message
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "ShowForceLogout(message=" + message + ")"
    }
}
