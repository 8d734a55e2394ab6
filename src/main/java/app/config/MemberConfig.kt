/*
 * Reads member settings from a private preferences file: tracking of an outer member code, the
 * membership card, stored value, wallet and display settings.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import preference.PrefsDelegate

class MemberConfig(context: Context) {
    private val prefsLazy = lazy { context.getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE) }
    private val prefs: SharedPreferences
        get() = prefsLazy.value

    /**
     * Every setting is read-only here except isAllowSqEc; flags default to false and strings to
     * empty. The delegates take prefs at construction, so the file opens then rather than on first
     * read.
     */
    val shouldTrackingOuterMemberCode by PrefsDelegate(prefs, "com.torlanix.member.should.tracking.outer.member.code", false)
    val outerMemberCode by PrefsDelegate(prefs, "com.torlanix.member.outer.member.code", "")
    val isEnableMembershipCard by PrefsDelegate(prefs, "com.torlanix.membership.card.enable", false)
    val isEnableStoredValue by PrefsDelegate(prefs, "com.torlanix.member.stored.value.enable", false)
    val isWalletEnabled by PrefsDelegate(prefs, "com.torlanix.member.wallet.enable", false)
    val walletName by PrefsDelegate(prefs, "com.torlanix.member.wallet.name", "")
    val displaySettings by PrefsDelegate(prefs, "com.torlanix.member.display_settings", "")
    var isAllowSqEc by PrefsDelegate(prefs, "com.torlanix.member.allow.sq.ec", false)
}
