/*
 * Debug menu entry that passes an entered string to execute, prefilled with defaultValue.
 */
package app.debugmenu

class InputDebugItem(
        override val title: String,
        val defaultValue: String,
        val execute: (value: String) -> Unit
) : DebugMenuItem
