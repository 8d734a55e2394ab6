/*
 * Tells the router how links and push messages map to screens. getUrlDeterminers builds its list
 * in the order the determiners are added: a cart matcher first, then the member-page determiners,
 * then the determiners that send links to an external browser, a third-party app or a phone call.
 * getMessageDeterminers lists the push-message matchers. getRoutingBaseName gives the string
 * resource for the routing base.
 */
package app.routing

import android.content.Context
import com.torlanix.base.router.external.ExternalBrowserUrlDeterminer
import com.torlanix.base.router.external.PhoneCallUrlDeterminer
import com.torlanix.base.router.external.ThirdPartyUrlDeterminer
import com.torlanix.router.BindingFavoriteLocationUrlDeterminer
import com.torlanix.router.BrivaNorNotifyDeterminer
import com.torlanix.router.BrivaNorSettingUrlDeterminer
import com.torlanix.router.BrivaNorUrlDeterminer
import com.torlanix.router.CustomPageUrlDeterminer
import com.torlanix.router.FeverSocialUrlDeterminer
import com.torlanix.router.InVoiceDetailDeterminer
import com.torlanix.router.InVoiceDetailV2Determiner
import com.torlanix.router.InviteCodeNotifyDeterminer
import com.torlanix.router.InviteCodeUrlDeterminer
import com.torlanix.router.MemberCardManagerDeterminer
import com.torlanix.router.MemberLoyaltyPointNotifyDeterminer
import com.torlanix.router.MemberLoyaltyPointRefUrlDeterminer
import com.torlanix.router.MemberLoyaltyPointUrlDeterminer
import determiner.MessageDeterminer
import res.StringRes
import router.RouteModule
import urldeterminer.UrlDeterminer

class UrlRoutingModule : RouteModule() {

    override fun getUrlDeterminers(): List<UrlDeterminer<*>> {
        // A new list is built on each call, so callers can't change the module's set.
        val deters = ArrayList<UrlDeterminer<*>>()
        // A cart link opens the cart as the Cart tab does: through ShoppingCartNavigator's route.
        deters.add(object : com.torlanix.nineyirouter.service.UrlDeterminer() {
            // matches() needs the whole string to fit, and the leading and trailing .* let any
            // host and query through. For example, .../ShoppingCart/Index?code=1 matches, but
            // .../shoppingcart alone does not.
            override fun isMatch(target: String) = target.matches(Regex(".*/shoppingcart/index.*", RegexOption.IGNORE_CASE))
            // The empty promotion code and the guest-cart setting apply here just as in the
            // web-view cart, so a login may still be required.
            override fun toRouteMeta(target: String, context: Context) = ShoppingCartNavigator(context).createShoppingCartRoute("")
        })
        // The shop's own member pages come before the links that leave the app.
        deters.addAll(
            listOf(
                BindingFavoriteLocationUrlDeterminer, BrivaNorUrlDeterminer, BrivaNorSettingUrlDeterminer,
                FeverSocialUrlDeterminer, InviteCodeUrlDeterminer, MemberCardManagerDeterminer,
                MemberLoyaltyPointUrlDeterminer, MemberLoyaltyPointRefUrlDeterminer, CustomPageUrlDeterminer,
            )
        )
        // These three determiners are created anew on each call, while the member determiners
        // above are referenced as singletons.
        deters.add(ExternalBrowserUrlDeterminer())
        deters.add(ThirdPartyUrlDeterminer())
        deters.add(PhoneCallUrlDeterminer())
        return deters
    }

    /** The determiners of push messages that open member pages. */
    override fun getMessageDeterminers(): List<MessageDeterminer<*>> = listOf(
        BrivaNorNotifyDeterminer, InviteCodeNotifyDeterminer, InVoiceDetailDeterminer,
        InVoiceDetailV2Determiner, MemberLoyaltyPointNotifyDeterminer,
    )

    /**
     * Returns the resource id of routing_base, not its text.
     */
    override fun getRoutingBaseName(): Int = StringRes.routing_base
}
