/*
 * Common type for debug menu entries; each entry exposes a title.
 */
package app.debugmenu

interface DebugMenuItem {
    val title: String
}
