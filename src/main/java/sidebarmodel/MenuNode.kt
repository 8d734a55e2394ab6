package sidebarmodel

import android.os.Bundle

/**
 * An entry of the side bar's expandable menu: its title, the screen it opens, and its sub-entries
 * ([nextList]); [expend] tells whether they are shown.
 */
class MenuNode(
    val sideBarTitle: String,
    val navigateName: String,
    val bundle: Bundle? = null,
    val nextList: List<MenuNode> = emptyList(),
) {
    var expend = false
}
