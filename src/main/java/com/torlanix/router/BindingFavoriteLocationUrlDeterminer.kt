/*
 * Recognizes URLs whose text contains "/v2/location/bindingfavoritelocation" in any letter case,
 * and routes them to a fragment that gets the full URL under the "extraUrl" key.
 */
package com.torlanix.router

import android.content.Context
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import navargs.BundleHelper
import navigation.FragmentRouteBuilder
import app.url.UrlUtils

object BindingFavoriteLocationUrlDeterminer : UrlDeterminer() {

    /**
     * The whole URL string must match, so the leading and trailing ".*" let the host, the query
     * and any other text surround the path.
     */
    private val bindingFavoriteLocationPattern: Regex = Regex(
        ".*/v2/location/bindingfavoritelocation.*",
        RegexOption.IGNORE_CASE
    )

    override fun isMatch(target: String): Boolean {
        return UrlUtils.isUrl(target) && target.matches(bindingFavoriteLocationPattern)
    }

    override fun toRouteMeta(target: String, context: Context): RouteMeta {
        val bundle = Bundle()
        BundleHelper.put(String::class.java, bundle, target, "extraUrl")
        return FragmentRouteBuilder.route(
            "com.torlanix.base.router.args.BindingFavoriteLocationFragment",
            bundle
        )
    }
}
