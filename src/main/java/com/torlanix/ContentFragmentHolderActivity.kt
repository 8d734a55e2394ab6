package com.torlanix

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * An activity that holds one content fragment, which may ask it to redraw its action bar. A route
 * to a fragment screen opens it here: the fragment's class is the extra [EXTRA_FRAGMENT], the
 * other extras are its arguments.
 */
open class ContentFragmentHolderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = intent.getStringExtra(EXTRA_FRAGMENT)
        if (savedInstanceState == null && name != null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name).apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    /** Redraws the action bar's menu after the fragment changed what it shows. */
    fun refreshActionBar() {
        invalidateOptionsMenu()
    }

    companion object {
        const val EXTRA_FRAGMENT = "com.torlanix.route.fragment"
    }
}
