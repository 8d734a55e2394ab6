package com.torlanix.nineyirouter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * A route the router found: the screen ([className]) that opens [path], with the extras it
 * needs. An empty route (no screen) stands for "not found".
 */
class RouteMeta(
    val path: String,
    val className: String?,
    val bundle: Bundle?,
) : Parcelable {

    fun isEmpty(): Boolean = className == null

    /** A check run before [navigate] opens the screen; one that disallows stops the route. */
    fun interface Interceptor {
        fun allows(context: Context): Boolean
    }

    private val interceptors = mutableListOf<Interceptor>()

    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
    }

    /**
     * Starts the route's screen from [context] (or, without one, from the router's application
     * context in a new task); [options] are the activity start options.
     */
    fun navigate(context: Context?, options: Bundle?) {
        val screen = className ?: return
        val from = context ?: NyRouter.appContext ?: return
        if (interceptors.any { !it.allows(from) }) return
        val intent = Intent().setClassName(from, screen)
        bundle?.let { intent.putExtras(it) }
        if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        from.startActivity(intent, options)
    }

    /** Starts the route's screen from [context] without start options. */
    fun navigate(context: Context?) = navigate(context, null)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(className)
        dest.writeBundle(bundle)
    }

    override fun describeContents(): Int = 0

    companion object {
        /** The route of a path the router does not know. */
        @JvmStatic
        fun empty(path: String): RouteMeta = RouteMeta(path, null, null)

        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteMeta> {
            override fun createFromParcel(source: Parcel): RouteMeta = RouteMeta(
                source.readString() ?: "",
                source.readString(),
                source.readBundle(RouteMeta::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<RouteMeta?> = arrayOfNulls(size)
        }
    }
}
