/*
 * Debug menu entry that runs a no-argument action under its title.
 */
package app.debugmenu

class ActionDebugItem(override val title: String, val execute: () -> Unit) : DebugMenuItem
