/*
 * Sends tel: links to the dialer with ACTION_DIAL, which shows the number without placing the
 * call.
 */
package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/** Opens phone links (tel:) in the dialer. */
class PhoneCallUrlDeterminer : UrlDeterminer() {
    /**
     * Case is ignored, so TEL: matches too.
     */
    override fun isMatch(target: String): Boolean = target.startsWith("tel:", ignoreCase = true)

    override fun toRouteMeta(target: String, context: Context): RouteMeta = RouteMeta.external(target, Intent.ACTION_DIAL)
}
