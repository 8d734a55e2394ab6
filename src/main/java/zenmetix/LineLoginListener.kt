/*
 * Handles a LINE login result: it stores the access token, then either binds the member directly
 * or starts the LINE login member coroutine, and finally reports the login to analytics. The
 * analytics values come from the preference store that getPrefs opens, and getPrefs copies the
 * member entries over from the default preferences the first time.
 */
package zenmetix

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import config.NyConfigV2
import app.prefs.PreferenceEntry
import app.prefs.PreferenceMigrator
import app.prefs.PreferenceValueType
import app.prefs.entries.PreferenceEntries
import prefs.DefaultPrefs
import app.prefs.store.BrivaNorPrefs
import app.prefs.store.PreferencesProvider
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

class LineLoginListener(val fragment: BrivaNorFragmentV3, val loginButton: LineLoginButton) : LoginListener {
    override fun a(result: LineLoginResult) {
        // A result without a token ends the callback here, so no token is stored and no login is
        // tracked.
        val accessToken = result.g?.a?.a ?: return
        val viewModel = fragment.viewModel
        viewModel.lineAccessToken = accessToken
        // A member with a complete phone profile is bound directly with the LINE token.
        if (viewModel.memberHelper.memberCountryProfileId.isNotEmpty() &&
            viewModel.memberHelper.memberPhoneNumber.isNotEmpty() &&
            viewModel.memberHelper.memberCountryCode.isNotEmpty()
        ) {
            viewModel.bindLineMember(accessToken)
        } else {
            // A missing card id falls back to 0L, and that value is passed on unchanged.
            val memberCardId = viewModel.store.state.mVipMemberDataRoot?.Datum?.VipShopMemberCard?.Id ?: 0L
            val appVer = NyConfigV2.appVersion
            // The coroutine runs in the view model scope, so it is cancelled along with the view
            // model rather than with this listener.
            viewModel.viewModelScope.launch {
                LineLoginMemberCoroutine(true, viewModel, memberCardId, appVer)
            }
        }
        val tracker = AnalyticsTracker.getInstance()

        // Each value is read through getPrefs, and an empty string becomes null, so the tracker
        // gets null instead of an empty value.
        tracker.trackLogin(
            loginButton.context,
            loginButton.context.getPrefs(BrivaNorPrefs.BrivaNor).getString("com.login.member.email", "")?.ifEmpty { null },
            loginButton.context.getPrefs(BrivaNorPrefs.BrivaNor).getString("com.login.member.cellphone", "")?.ifEmpty { null },
            loginButton.context.getPrefs(BrivaNorPrefs.BrivaNor).getString("com.login.member.country.code", "")?.ifEmpty { null })
    }

    /**
     * This callback has an empty body, so results delivered here change no state.
     */
    override fun b(result: LineLoginResult) {}
}

// Opens the preferences and copies the member entries from the default preferences unless that was done already.
private fun Context.getPrefs(prefs: BrivaNorPrefs): SharedPreferences {
    val preferences = PreferencesProvider.getPreferences(this, prefs, false)
    // Migration runs only while the store is not yet marked as migrated, so later calls just
    // return the opened preferences.
    if (!PreferenceMigrator.isMigrated(preferences)) {
        val legacyPreferences = DefaultPrefs.get(this)
        val entries = ArrayList<PreferenceEntry>()
        entries.add(PreferenceEntry("com.login.member.typedef", PreferenceValueType.String))
        entries.add(PreferenceEntry("com.login.member.fullname", PreferenceValueType.String))
        entries.add(PreferenceEntry("com.login.member.gender", PreferenceValueType.Long))
        entries.add(PreferenceEntry("com.login.member.barcode", PreferenceValueType.String))
        entries.add(PreferenceEntry("com.login.member.barcodetype", PreferenceValueType.String))
        entries.add(PreferenceEntry("com.login.member.einvoicecarrier", PreferenceValueType.String))
        entries.add(PreferenceEntry("com.login.member.first.name", PreferenceValueType.String))
        entries.add(PreferenceEntry("com.login.member.last.name", PreferenceValueType.String))
        entries.add(PreferenceEntry("com.login.member.email", PreferenceValueType.String))
        entries.add(PreferenceEntry("com.login.member.birthday", PreferenceValueType.String))
        entries.add(PreferenceEntry("com.login.member.cellphone", PreferenceValueType.String))
        entries.add(PreferenceEntry("com.login.member.country.code", PreferenceValueType.String))
        // The last entry goes through PreferenceEntries.add together with the list, unlike the
        // twelve entries added directly above.
        PreferenceEntries.add("com.login.member.country.profile.id", PreferenceValueType.String, entries)
        PreferenceMigrator.migrate(preferences, legacyPreferences, entries)
    }
    return preferences
}
