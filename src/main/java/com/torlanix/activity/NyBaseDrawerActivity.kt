package com.torlanix.activity

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Base of the app's screens: finds the screen's toolbar and sets its title, and locks, unlocks or
 * closes the side drawer on screens whose layout has one (a [DrawerLayout] anywhere in the content
 * view). On screens without a drawer the drawer calls do nothing.
 */
open class NyBaseDrawerActivity : AppCompatActivity() {

    /** The first [DrawerLayout] in the content view, or null when the screen has none. */
    private val drawerLayout: DrawerLayout?
        get() = findViewById<ViewGroup?>(android.R.id.content)?.let { findDrawer(it) }

    /** Keeps the drawer closed: it can no longer be swiped open. */
    fun lockDrawer() {
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /** Lets the drawer be swiped open again. */
    fun unlockDrawer() {
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    fun closeDrawer() {
        drawerLayout?.closeDrawers()
    }

    /** The toolbar with [id] in the content view; throws when the layout has none. */
    fun findToolbar(@IdRes id: Int): Toolbar = findViewById(id)

    /** Sets the title of the support action bar, when one is set. */
    fun setActionBarTitle(title: CharSequence?) {
        supportActionBar?.title = title
    }

    private fun findDrawer(view: View): DrawerLayout? {
        if (view is DrawerLayout) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findDrawer(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
