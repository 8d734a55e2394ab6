/*
 * Declares an empty object that has no members or behavior.
 */
package app.search.ui

object SearchDefaults
