package com.torlanix.base.views.appcompat

import analytics.AnalyticsTracker
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import productdetail.ActionBarStyle
import productdetail.PageLevel

/**
 * Base of the fragments that own their host's action bar: they set its title, and on resume the
 * up arrow is shown unless the page is a top-level one ([getPageLevel]).
 */
open class ActionBarFragment : Fragment() {

    /** Top-level pages override this with [PageLevel.LevelZero]. */
    open fun getPageLevel(): PageLevel = PageLevel.LevelOne

    /** How the page wants the action bar styled; see [ActionBarStyle]. */
    open fun getActionBarStyle(): ActionBarStyle = ActionBarStyle.DontChange

    /** Reports that this page was shown, under [screenName]. */
    fun sendGaScreenName(screenName: String) {
        AnalyticsTracker.getInstance().trackGaScreen(screenName)
    }

    /** Shows [title] in the action bar, beside a custom view if there is one. */
    fun setActionBarTitle(title: CharSequence?) {
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            this.title = title
        }
    }

    /** Shows [view] in the action bar in place of the title. */
    fun setActionBarCustomView(view: android.view.View) {
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            customView = view
        }
    }

    /** Makes [toolbar] the host's action bar. */
    fun setupToolbar(toolbar: androidx.appcompat.widget.Toolbar) {
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
    }

    fun setActionBarTitle(@StringRes titleRes: Int) {
        setActionBarTitle(getString(titleRes))
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar
            ?.setDisplayHomeAsUpEnabled(getPageLevel() != PageLevel.LevelZero)
    }
}
