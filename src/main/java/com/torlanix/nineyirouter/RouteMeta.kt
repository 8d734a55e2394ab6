package com.torlanix.nineyirouter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.net.Uri
import androidx.fragment.app.Fragment
import com.torlanix.ContentFragmentHolderActivity
import interceptor.InterceptInfo
import routing.RouteInfoBuilder

/**
 * A route the router found: the screen ([className]) that opens [path], with the extras it
 * needs. An empty route (no screen) stands for "not found".
 */
class RouteMeta(
    val path: String,
    val className: String?,
    bundle: Bundle?,
) : Parcelable {

    /** The screen's extras; [arguments] creates them when a route is given more. */
    var bundle: Bundle? = bundle
        private set

    val arguments: Bundle
        get() = bundle ?: Bundle().also { bundle = it }

    /** The flags the screen's intent gets, and whether it opens above the main screen (see withInfo). */
    var flags: Int = 0
    var startWithMain: Boolean = false

    /** The action a determiner tags its route with (e.g. com.torlanix.router.DialogAction); null for none. */
    var action: Any? = null

    /** The animations the screen enters with and the current one leaves with (0 for the default). */
    var enterAnim: Int = 0
    var exitAnim: Int = 0

    /** Sets up this route before it opens: its arguments and its activity's start. */
    fun withInfo(block: RouteInfoBuilder.() -> Unit): RouteMeta = apply { RouteInfoBuilder(this).block() }

    /** Sets up this route with [config] (its arguments, its activity's start) before it opens. */
    fun addConfig(config: RouteInfoBuilder.() -> Unit): RouteMeta = withInfo(config)

    /** An intent action (ACTION_VIEW, ACTION_DIAL) that opens [path] in another app instead of a screen of this one. */
    var intentAction: String? = null
        private set

    fun isEmpty(): Boolean = className == null && intentAction == null

    fun isNotFound(): Boolean = isEmpty()

    /** A check run before [navigate] opens the screen; one that disallows stops the route. */
    fun interface Interceptor {
        fun allows(context: Context): Boolean

        /** The screen that opens instead when this check stops a route, handing on [next] to open after it; null: none. */
        fun routeInstead(next: RouteMeta?): RouteMeta? = null
    }

    private val interceptors = mutableListOf<Pair<Interceptor, InterceptInfo?>>()

    /** Adds a check; when it stops the route, [info] (if any) maps the route to hand on and opens the check's screen. */
    fun addInterceptor(interceptor: Interceptor, info: InterceptInfo? = null) {
        interceptors.add(interceptor to info)
    }

    /**
     * Starts the route's screen from [context] (or, without one, from the router's application
     * context; outside an activity in a new task); [options] are the activity start options.
     */
    fun navigate(context: Context?, options: Bundle?) {
        val from = context ?: NyRouter.appContext ?: return
        if (!allows(from)) return
        intentAction?.let {
            val intent = Intent(it, Uri.parse(path)).addFlags(flags)
            if (from !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                from.startActivity(intent, options)
            } catch (e: android.content.ActivityNotFoundException) {
                // no app on the device opens this link
            }
            return
        }
        val screen = className ?: return
        // A fragment screen opens in the activity that holds content fragments.
        val type = runCatching { Class.forName(screen) }.getOrNull()
        val intent = if (type != null && Fragment::class.java.isAssignableFrom(type)) {
            Intent().setClassName(from, ContentFragmentHolderActivity::class.java.name)
                .putExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT, screen)
        } else {
            Intent().setClassName(from, screen)
        }
        bundle?.let { intent.putExtras(it) }
        intent.addFlags(flags)
        if (from !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (startWithMain) {
            val main = Intent().setClassName(from, MAIN_ACTIVITY)
            if (from !is android.app.Activity) main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            from.startActivities(arrayOf(main, intent), options)
        } else {
            from.startActivity(intent, options)
        }
        if (enterAnim != 0 && from is android.app.Activity) from.overridePendingTransition(enterAnim, exitAnim)
    }

    /**
     * Runs the route's checks; the first that stops it opens its own screen (the login screen),
     * handing on this route (or what its [InterceptInfo] maps it to) to open after it, from
     * [context] or through the info's onRoute, and this answers false.
     */
    fun allows(context: Context): Boolean {
        val (check, info) = interceptors.firstOrNull { !it.first.allows(context) } ?: return true
        val instead = check.routeInstead(if (info != null) info.innerToOuter(this) else this) ?: return false
        if (info != null) info.onRoute(instead) else instead.navigate(context, null)
        return false
    }

    /** The same as [navigate], under the names the web view's link rules use. */
    fun start(context: Context?, options: Bundle?) = navigate(context, options)

    fun execute(context: Context?, options: Bundle?) = navigate(context, options)

    fun open(context: Context?) = navigate(context, null)

    /** The same as [navigate], as the content-redirect screen's login interceptor routes on. */
    fun intentForRouteInfo(context: Context?, options: Bundle?) = navigate(context, options)

    /** Starts the route's screen from [context] without start options. */
    fun navigate(context: Context?) = navigate(context, null)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(className)
        dest.writeBundle(bundle)
        dest.writeString(intentAction)
        dest.writeInt(this.flags)
        dest.writeInt(if (startWithMain) 1 else 0)
        dest.writeInt(enterAnim)
        dest.writeInt(exitAnim)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val MAIN_ACTIVITY = "com.torlanix.MainActivity"

        /** The route of a path the router does not know. */
        @JvmStatic
        fun empty(path: String): RouteMeta = RouteMeta(path, null, null)

        /** The route that opens [url] in another app with the intent [action]. */
        @JvmStatic
        fun external(url: String, action: String): RouteMeta = RouteMeta(url, null, null).also { it.intentAction = action }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteMeta> {
            override fun createFromParcel(source: Parcel): RouteMeta = RouteMeta(
                source.readString() ?: "",
                source.readString(),
                source.readBundle(RouteMeta::class.java.classLoader),
            ).also {
                it.intentAction = source.readString()
                it.flags = source.readInt()
                it.startWithMain = source.readInt() != 0
                it.enterAnim = source.readInt()
                it.exitAnim = source.readInt()
            }

            override fun newArray(size: Int): Array<RouteMeta?> = arrayOfNulls(size)
        }
    }
}
