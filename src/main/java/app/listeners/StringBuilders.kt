/*
 * Returns a new, empty StringBuilder and reads neither argument.
 */
package app.listeners

fun createBuilder(text: String, name: String): StringBuilder = StringBuilder()
