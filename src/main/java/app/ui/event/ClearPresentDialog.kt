/*
 * Stateless plain class with no fields, so its type alone carries the meaning.
 */
package app.ui.event

class ClearPresentDialog
