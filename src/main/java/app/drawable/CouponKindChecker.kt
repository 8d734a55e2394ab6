/*
 * Reports whether a kind string normalizes to "appfirstdownload".
 */
package app.drawable

import app.ui.helpers.KindNormalizer

class CouponKindChecker {
    fun isAppFirstDownload(kind: String): Boolean {
        return ("appfirstdownload" == KindNormalizer.normalize(kind))
    }
}
