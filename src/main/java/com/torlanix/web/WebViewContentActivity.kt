package com.torlanix.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Activity that shows a web page as app content: the web fragment named in its intent
 * ([intent]); its toolbar back button (app.click2.ClickHandler) leaves it like the system back key.
 */
class WebViewContentActivity : AppCompatActivity() {

    private var showClose = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val name = intent.getStringExtra(EXTRA_FRAGMENT) ?: return finish()
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGS)
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }
    }

    /** Shows the toolbar's back button ([back]) and a close button ([close]) that leaves the page. */
    fun setToolbarButtonsVisible(back: Boolean, close: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(back)
        showClose = close
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (showClose) menu.add(Menu.NONE, android.R.id.closeButton, Menu.NONE, android.R.string.cancel)
        return super.onCreateOptionsMenu(menu)
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> true.also { onBackPressed() }
        android.R.id.closeButton -> true.also { finish() }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_FRAGMENT = "com.torlanix.web.fragment"
        private const val EXTRA_ARGS = "com.torlanix.web.args"

        /** Opens [fragment] with [args] in this activity. */
        @JvmStatic
        fun intent(context: Context, fragment: Class<out Fragment>, args: Bundle?): Intent =
            Intent(context, WebViewContentActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, fragment.name)
                .putExtra(EXTRA_ARGS, args)
    }
}
