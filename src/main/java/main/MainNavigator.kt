package main

import com.torlanix.MainActivity

/**
 * The main screen as seen by the parts that leave it or build dialogs on it (e.g. the shop-closed
 * dialog, which finishes [activity]).
 */
class MainNavigator(val activity: MainActivity)
