package com.torlanix.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import callback.ActivityCallback
import com.torlanix.R
import display.ElevationUtils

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

    /** Opens the side drawer from the start edge. */
    fun openDrawer() {
        drawerLayout?.openDrawer(androidx.core.view.GravityCompat.START)
    }

    /** The toolbar with [id] in the content view; throws when the layout has none. */
    fun findToolbar(@IdRes id: Int): Toolbar = findViewById(id)

    /** The toolbar's back arrow, for screens that draw their own navigation icon. */
    val navigationBackIcon: Drawable?
        get() = AppCompatResources.getDrawable(this, R.drawable.icon_navigation_back)

    /** How this screen's toolbar is raised; screens that raise it themselves answer DontChange. */
    open fun getToolbarElevation(): ElevationUtils = ElevationUtils.DontChange

    private var activityCallback: ActivityCallback? = null

    /** Sets what the toolbar's up arrow does. */
    fun setActivityCallback(callback: ActivityCallback) {
        activityCallback = callback
    }

    override fun onSupportNavigateUp(): Boolean {
        val callback = activityCallback ?: return super.onSupportNavigateUp()
        callback.onNavigateUp()
        return true
    }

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
