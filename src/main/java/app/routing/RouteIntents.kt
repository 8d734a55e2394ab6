/*
 * RouteMeta extensions. One adds startWithMain to the route's info and returns the same route. The
 * other builds an explicit Intent from the route's className and arguments.
 */
package app.routing

import android.content.Context
import android.content.Intent
import com.torlanix.base.router.startWithMain
import com.torlanix.nineyirouter.RouteMeta

fun RouteMeta.applyStartWithMain(): RouteMeta {
    return apply { withInfo { startWithMain() } }
}

fun RouteMeta.createIntent(context: Context) = Intent(context, Class.forName(className)).apply {
    putExtras(arguments)
}
