/*
 * Opens a link delivered by a Firebase dynamic-link lookup inside the app, in one of two modes
 * fixed by the constructor used. The FDL_ROUTER mode asks NyRouter for a matching route and
 * otherwise opens referral-path links as ACTION_VIEW URLs. The other mode asks the AppServices
 * held by ServiceRegistry for a handler and otherwise opens the link through FragmentNavigator.
 * Both modes act only when there is a link and the context is an Activity. NyRouter must be
 * initialized before an FDL_ROUTER callback runs.
 */
package app.routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.config.AppConfig.AppSettings
import app.ui.helpers.GooglePlayServicesHelper
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.base.router.FDLDestination
import com.torlanix.nineyirouter.exception.InitException
import deeplink.DeepLinkDestination
import app.core.AppContextHolder
import navigation.FragmentNavigator
import app.url.UrlUtils
import registry.AppServices
import com.torlanix.nineyirouter.NyRouter
import registry.ServiceRegistry
import java.net.URI
import java.util.regex.Pattern

class DynamicLinkHandler private constructor(
    private val type: Type,
    private val target: Any,
    val context: Context
) : OnSuccessListener<PendingDynamicLinkData?> {

    private enum class Type {
        FDL_ROUTER,
        DYNAMIC_LINK_ROUTER
    }

    constructor(target: FDLDestination, context: Context) : this(Type.FDL_ROUTER, target, context)

    constructor(target: DeepLinkDestination, context: Context) : this(
        Type.DYNAMIC_LINK_ROUTER,
        target,
        context
    )

    /**
     * A null data object, or one without a link, ends the call at once in both branches.
     */
    override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
        when (type) {
            Type.FDL_ROUTER -> {
                val link = pendingDynamicLinkData
                    ?.link
                    ?.toString() ?: return

                // The local copy gives the is-check below a stable value to smart-cast to
                // Activity.
                val context = context
                if (context is Activity) {
                    // Routing before NyRouter is initialized is an error, so this throws
                    // InitException instead of skipping the link.
                    if (!NyRouter.isInitialized) {
                        throw InitException("NyRouter::Init::Invoke init(context) first!")
                    }
                    // Creates the shared NyRouter on first use under the class lock, so callers
                    // that race here get the same instance.
                    val router = synchronized(NyRouter::class.java) {
                        if (NyRouter.instance == null) {
                            NyRouter.instance = NyRouter(null)
                        }
                        NyRouter.instance as NyRouter
                    }
                    val meta = NyRouter.findRoute(router, link)
                    // A matched route navigates with no options and ends the call, so the referral
                    // check below sees only links NyRouter does not know.
                    if (!meta.isNotFound()) {
                        meta.navigate(context, null)
                        return
                    }

                    var destinationUri: URI? = null
                    var isReferralUrl = false
                    // A malformed link makes URI.create throw IllegalArgumentException, which
                    // leaves destinationUri null and isReferralUrl false. Any other exception is
                    // rethrown in debug mode and otherwise only recorded.
                    try {
                        destinationUri = URI.create(link)
                    } catch (iae: IllegalArgumentException) {
                        // an invalid link is not a referral link
                    } catch (e: Exception) {
                        if (AppSettings.isDebugMode()) {
                            throw e
                        }
                        GooglePlayServicesHelper.getInstance().recordException(e)
                    }

                    // An opaque URI such as a mailto link has a null path and is not checked.
                    if (destinationUri != null && destinationUri.path != null) {
                        val destinationPath = destinationUri.path

                        // matches() needs the whole path to fit, case-insensitive on "ref". For
                        // example, /ref/123 and /REF/45/shop match, while /ref/12abc and /ref/ do
                        // not.
                        val pattern = Pattern.compile("/[Rr][Ee][Ff]/\\d+(/|/\\S*|)")
                        val matcher = pattern.matcher(destinationPath)
                        isReferralUrl = matcher.matches()
                    }
                    // A link that matches neither a route nor a referral path is dropped with no
                    // action.
                    if (isReferralUrl) {
                        AppContextHolder.openUrl(
                            url = link, action = Intent.ACTION_VIEW
                        )
                    }
                }
            }

            else -> {
                val link = pendingDynamicLinkData
                    ?.link
                    ?.toString() ?: return

                // Any context that is not an Activity leaves activity null, and the link is
                // ignored.
                val activity: Activity? = if (context is Activity) {
                    context
                } else {
                    null
                }

                if (activity != null) {
                    // A null resolver means nothing happens. A resolver that is not AppServices
                    // throws ClassCastException at the cast.
                    val serviceProvider = ServiceRegistry.resolver
                    // Because handle's result is not null, FragmentNavigator opens the link only
                    // when findHandler returns no handler.
                    if (serviceProvider != null) {
                        (serviceProvider as AppServices)
                            .findHandler(link)
                            ?.handle(activity)
                            ?: if (UrlUtils.isExternal(link, false)) {
                                FragmentNavigator.openUrl(activity, link, false)
                            } else {
                                FragmentNavigator.openUrl(activity, link, false)
                            }
                    }
                }
            }
        }
    }
}
