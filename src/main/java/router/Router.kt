package router

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Builds routes to the app's screens through the shared router table. */
object Router {

    /** The shared router table, created on first use. */
    val router: NyRouter
        get() = NyRouter.instance ?: NyRouter().also { NyRouter.instance = it }

    /** The route of the app-scheme link [scheme], with [bundle] added to the screen's extras. */
    @JvmStatic
    fun schemeRoute(scheme: String, bundle: Bundle): RouteMeta {
        val meta = router.routeForLink(scheme)
        val extras = meta.bundle ?: Bundle()
        extras.putAll(bundle)
        return RouteMeta(meta.path, meta.className, extras)
    }

    /**
     * The "login success" route: shows the text [resId] and lets the login screen [owner] go on
     * to where it was opened for (LoginMainActivity's finished-login routing). [duration] 1 is a long toast.
     */
    @JvmStatic
    fun navigate(context: Context, resId: Int, owner: Any?, duration: Int) {
        Toast.makeText(context, context.getString(resId), if (duration == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        (owner as? LoginMainActivity)?.loginViewModel()?.onLoginFinished()
    }
}
