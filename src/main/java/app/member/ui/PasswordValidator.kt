/*
 * Accepts passwords made only of ASCII digits and letters, between 6 and 20 characters long.
 */
package app.member.ui

import java.util.regex.Pattern

object PasswordValidator {
    @JvmStatic
    fun isValidPassword(password: String): Boolean {
        return Pattern
            .compile("[\\u0030-\\u0039\\u0041-\\u005A\\u0061-\\u007A]{" + 6 + "," + 20 + "}")
            .matcher(password)
            .matches()
    }
}
