package app.debugmenu

/** An on/off entry; execute receives the switch's new state. */
class DebugMenuSwitchItem(override val title: String, val execute: (checked: Boolean) -> Unit) : DebugMenuItem
