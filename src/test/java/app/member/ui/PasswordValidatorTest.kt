/*
 * Checks the password rule at its edges. Lengths 6 and 20 pass and 5 and 21 fail, and one symbol
 * fails even at an accepted length.
 */
package app.member.ui

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PasswordValidatorTest {

    @Test
    fun acceptsOnlySixToTwentyLettersOrDigits() {
        assertTrue(PasswordValidator.isValidPassword("abc123"))
        assertTrue(PasswordValidator.isValidPassword("A".repeat(20)))
        assertFalse(PasswordValidator.isValidPassword("abc12"))
        assertFalse(PasswordValidator.isValidPassword("A".repeat(21)))
        assertFalse(PasswordValidator.isValidPassword("abc12!"))
    }
}
