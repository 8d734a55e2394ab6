/*
 * Recognizes event URLs with a numeric id under "/fsevent/" and routes them to
 * FeverSocialWebFragment. The URL is wrapped in FeverSocialWebFragmentArgs and read back as
 * args.url for the "extraUrl" key.
 */
package com.torlanix.router

import android.content.Context
import android.os.Bundle
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import navargs.BundleHelper
import navigation.FragmentRouteBuilder
import app.url.UrlUtils

object FeverSocialUrlDeterminer : UrlDeterminer() {

    /**
     * A slash must follow the digits, so ".../fsevent/42/" and ".../fsevent/42/home?x=1" match the
     * whole URL, while ".../fsevent/42" does not.
     */
    private val feverSocialPattern: Regex = Regex(
        ".*/fsevent/\\d+/(.*|)",
        RegexOption.IGNORE_CASE
    )

    override fun isMatch(target: String): Boolean {
        return UrlUtils.isUrl(target) && target.matches(feverSocialPattern)
    }

    override fun toRouteMeta(target: String, context: Context): RouteMeta {
        val args = FeverSocialWebFragmentArgs(target)
        val bundle = Bundle()

        BundleHelper.put(
            String::class.java,
            bundle,
            args.url,
            "extraUrl"
        )
        return FragmentRouteBuilder.route(
            "com.torlanix.base.router.args.FeverSocialWebFragment",
            bundle
        )
    }
}
