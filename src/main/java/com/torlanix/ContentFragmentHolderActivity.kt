package com.torlanix

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core.ActivityExtrasProvider
import app.core.RouteArgsHandler
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import navargs.LazyRouteArgs

/**
 * An activity that holds one content fragment, which may ask it to redraw its action bar. A route
 * to a fragment screen opens it here: the fragment's class is the extra [EXTRA_FRAGMENT], the
 * other extras are its arguments.
 */
open class ContentFragmentHolderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = intent.getStringExtra(EXTRA_FRAGMENT)
        if (savedInstanceState == null && name != null && allows(name)) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name).apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    /**
     * A member page (its extras carry [ContentRedirectActivityArgs]) shows for a member; a guest goes
     * to the login screen, which opens it after a good login, and this holder finishes (RouteArgsHandler).
     */
    private fun allows(name: String): Boolean {
        if (!intent.hasExtra(ContentRedirectActivityArgs.KEY_CLASS_NAME)) return true
        val args = LazyRouteArgs(ContentRedirectActivityArgs::class, ActivityExtrasProvider(this))
        return RouteMeta(args.value.activityClassName, name, null).withInfo(RouteArgsHandler(args, this)).allows(this)
    }

    /** The action bar's up arrow goes back, as the back key does. */
    override fun onSupportNavigateUp(): Boolean = true.also { onBackPressedDispatcher.onBackPressed() }

    /** Redraws the action bar's menu after the fragment changed what it shows. */
    fun refreshActionBar() {
        invalidateOptionsMenu()
    }

    companion object {
        const val EXTRA_FRAGMENT = "com.torlanix.route.fragment"
    }
}
