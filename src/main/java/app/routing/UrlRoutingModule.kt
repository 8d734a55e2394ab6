package app.routing

import com.torlanix.base.router.external.ExternalBrowserUrlDeterminer
import com.torlanix.base.router.external.PhoneCallUrlDeterminer
import com.torlanix.base.router.external.ThirdPartyUrlDeterminer
import res.StringRes
import router.RouteModule
import urldeterminer.UrlDeterminer

class UrlRoutingModule : RouteModule() {

    /**
     * Builds a new list on every call, holding the external browser, third-party and phone-call
     * determiners.
     */
    override fun getUrlDeterminers(): List<UrlDeterminer<*>> {
        val deters = ArrayList<UrlDeterminer<*>>()
        deters.add(ExternalBrowserUrlDeterminer())
        deters.add(ThirdPartyUrlDeterminer())
        deters.add(PhoneCallUrlDeterminer())
        return deters
    }

    /**
     * Returns a string resource id, not the text itself.
     */
    override fun getRoutingBaseName(): Int = StringRes.routing_base
}
