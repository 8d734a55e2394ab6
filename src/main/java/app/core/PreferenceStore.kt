/*
 * Reads and writes login-related values in the app's SharedPreferences, opened through
 * AppPreferences on the context from ContextProvider. Each accessor re-opens the preferences when
 * the field is null, so a field set to null is restored on its next use. Missing keys read as ""
 * for strings and -1 for longs, not null.
 */
package app.core

import android.content.SharedPreferences

import analytics.AnalyticsTracker
import application.ContextProvider
import identity.GuidProvider
import prefs.AppPreferences

open class PreferenceStore : GuidProvider {
    var preferences: SharedPreferences? = null

    init {
        initPreferences()
    }

    /**
     * The GUID is read through getString, so a missing GUID comes back as "" rather than null.
     */
    override fun getGuid(): String? {
        return getString("com.torlanix.app.guid")
    }

    fun getString(key: String): String? {
        if (preferences == null) {
            initPreferences()
        }

        return if (preferences!!.contains(key)) preferences!!.getString(key, "") else ""
    }

    fun getLong(key: String): Long {
        if (preferences == null) {
            initPreferences()
        }

        return if (preferences!!.contains(key)) preferences!!.getLong(key, -1L) else -1L
    }

    open fun getCardId(): Long? {
        return getLong("com.login.member.member.cardid")
    }

    open fun getMemberCode(): String? {
        if (preferences == null) {
            initPreferences()
        }

        return if (preferences!!.contains("com.login.member.member.code")) preferences!!.getString("com.login.member.member.code", "") else ""
    }

    open fun getMemberId(): Long? {
        return getLong("com.login.member.member.id")
    }

    fun initPreferences() {
        val mContext = ContextProvider.getInstance().context
        preferences = AppPreferences(mContext)
    }

    fun removeKey(key: String) {
        if (preferences == null) {
            initPreferences()
        }
        val editor = preferences!!.edit()
        editor.remove(key)
        editor.apply()
    }

    fun putString(key: String, value: String) {
        if (preferences == null) {
            initPreferences()
        }

        val editor = preferences!!.edit()
        editor.putString(key, value)
        // commit writes synchronously, unlike apply in removeKey and setCardId, so the value is
        // already on disk when putString returns.
        editor.commit()
    }

    open fun setCardId(mCardIds: Long) {
        if (preferences == null) {
            initPreferences()
        }

        val editor = preferences!!.edit()
        editor.putLong("com.login.member.member.cardid", mCardIds)
        editor.apply()
    }

    /**
     * Before the member code is stored, it is also set as the user id on each of the two analytics
     * trackers that exists.
     */
    open fun setMemberCode(membercode: String) {
        val tracker = AnalyticsTracker.getInstance()
        tracker.primaryTracker?.setUserId(membercode)
        tracker.secondaryTracker?.setUserId(membercode)

        putString("com.login.member.member.code", membercode)
    }
}
