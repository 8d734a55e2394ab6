package menu

import androidx.annotation.MenuRes

/**
 * The options menu a screen shows in its toolbar; [menuRes] 0 means the screen shows none.
 */
class OptionsMenuHelper(@MenuRes val menuRes: Int)
