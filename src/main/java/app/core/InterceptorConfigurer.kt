/*
 * Fills an intercept scope's info so that RouteMetaMapper converts inner routes to outer ones and
 * ActivityFinisher handles the route by finishing the holder activity.
 */
package app.core

import com.torlanix.ContentFragmentHolderActivity

import interceptor.InterceptInfoScope

class InterceptorConfigurer(
    private val activity: ContentFragmentHolderActivity
) : Function1<InterceptInfoScope, Unit> {

    override fun invoke(config: InterceptInfoScope) {
        config.interceptInfo.innerToOuter = RouteMetaMapper
        config.interceptInfo.onRoute = ActivityFinisher(activity)
    }

}
