package app.debugmenu

/** A titled group of entries, shown together under its title. */
class DebugMenuGroup(override val title: String, val items: List<DebugMenuItem>) : DebugMenuItem
