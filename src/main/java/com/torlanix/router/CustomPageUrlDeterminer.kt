/*
 * Turns custom-page URLs into one of two routes. A URL matches when its path contains a
 * "/page/<id>" segment; the check uses the private String.matches, which takes precedence over the
 * standard library's version inside this object. toRouteMeta reads "stampinfo" from the normalized
 * URL. If stamp points are enabled and that value is non-empty, it opens the stamp-point web
 * fragment with that code. Otherwise it opens CustomPageFragment through a content redirect, with
 * the page id under "CustomPageHashCode" and the action set to DialogAction.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.StampPointPageWebFragmentArg
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.cms.CustomPageFragment
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.config.AppConfig
import app.core.AppContextHolder
import routing.RouteBuilder
import java.net.URL
import app.ui.helpers.KindNormalizer
import app.url.UrlUtils

object CustomPageUrlDeterminer : UrlDeterminer() {

    override fun isMatch(target: String): Boolean {
        // The id class "[\\d\\S&&[^/]]" means non-whitespace characters other than "/". So
        // "/page/abc123" and "/page/abc123/x" match, but "/page/" does not.
        return UrlUtils.isUrl(target) &&
            target.matches(Regex(".*/page/([\\d\\S&&[^/]]+)(/.*|)", RegexOption.IGNORE_CASE))
    }

    override fun toRouteMeta(target: String, context: Context): RouteMeta {
        // The stamp code is read from the normalized URL, while the page id below is read from the
        // raw target.
        val stampCode = Uri.parse(KindNormalizer.normalize(target))
            .getQueryParameter("stampinfo")
        return if (AppConfig.AppSettings.isStampPointEnabled()
            && stampCode.isNullOrEmpty().not()
        ) {
            RouteBuilder.routeWeb(
                appScopeContext = AppContextHolder,
                args = WebActivityArgs(
                    "com.torlanix.base.router.args.StampPointPageWebFragment",
                    StampPointPageWebFragmentArg(stampCode!!).toBundle()
                )
            )
        } else {
            // The id is the segment after the last "page" segment that has one, so "/en/page/abc123" gives "abc123".
            RouteBuilder.routeContent(
                AppContextHolder,
                args = ContentRedirectActivityArgs(
                    activityClassName = CustomPageFragment::class.java.name,
                    extraBundle = bundleOf(
                        "CustomPageHashCode" to Uri.parse(target).pathSegments.let { segments ->
                            segments[segments.dropLast(1).indexOfLast { it.equals("page", ignoreCase = true) } + 1]
                        }
                    )
                )
            ).also { it.action = DialogAction }
        }
    }

    // Matches the pattern against the path of the URL; a malformed URL never matches.
    private fun String.matches(pattern: Regex): Boolean {
        val path: String = try {
            // URL.path leaves out the query and the fragment, so query parameters such as
            // "stampinfo" never affect the match.
            URL(this).path
        } catch (e: Exception) {
            return false
        }
        return pattern.matches(path)
    }
}
