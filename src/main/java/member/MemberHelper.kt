package member

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.R
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import config.ConfigContext

/**
 * The signed-in member's details that the member zone keeps in SharedPreferences: the VIP status,
 * name and gender, the phone profile the login saved, and the member zone title.
 */
class MemberHelper(context: Context?) {

    private val appContext: Context = context?.applicationContext ?: ConfigContext.context

    val sharedPreferences: SharedPreferences =
        appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The member's VIP status ("Normal", "LocationVip"...), empty when the member has none. */
    val typeDef: String
        get() = sharedPreferences.getString(KEY_TYPE_DEF, null).orEmpty()

    /** The member zone's title: the shop's own title when one was saved, else the default. */
    val brivaNorTitle: String
        get() = sharedPreferences.getString(KEY_TITLE, null)
            ?: appContext.getString(R.string.brivanor_title)

    /** The member's cell phone number as the login saved it; empty when unknown. */
    val memberPhoneNumber: String
        get() = sharedPreferences.getString(KEY_CELLPHONE, null).orEmpty()

    /** The country calling code of [memberPhoneNumber]; empty when unknown. */
    val memberCountryCode: String
        get() = sharedPreferences.getString(KEY_COUNTRY_CODE, null).orEmpty()

    /** The id of the member's country profile; empty when unknown. */
    val memberCountryProfileId: String
        get() = sharedPreferences.getString(KEY_COUNTRY_PROFILE_ID, null).orEmpty()

    /** Whether the shop shows the member's custom rules (saved with the shop's member settings). */
    fun isCustomRuleEnabled(): Boolean = sharedPreferences.getBoolean(KEY_CUSTOM_RULE_ENABLED, false)

    /** The member's e-mail address as the login saved it; empty when unknown. */
    val memberEmail: String
        get() = sharedPreferences.getString(KEY_EMAIL, null).orEmpty()

    /** Whether the member agreed to the LINE binding privacy terms. */
    var lineBindingPrivacyConsent: Boolean
        get() = sharedPreferences.getBoolean(KEY_LINE_PRIVACY_CONSENT, false)
        set(value) {
            sharedPreferences.edit().putBoolean(KEY_LINE_PRIVACY_CONSENT, value).apply()
        }

    /** The member's gender code; -1 when it was never stored, and a missing one is stored as 0. */
    var gender: Long?
        get() = sharedPreferences.getLong(KEY_GENDER, -1L)
        set(value) {
            sharedPreferences.edit().putLong(KEY_GENDER, value ?: 0L).apply()
        }

    /** Keeps the member's VIP status from [root]. */
    fun setVipMemberData(root: VipMemberDataRoot?) {
        val typeDef = root?.Datum?.VipMember?.StatusTypeDef
        sharedPreferences.edit().putString(KEY_TYPE_DEF, typeDef).apply()
    }

    /** Keeps the cell phone number the member logged in with. */
    fun saveCellphone(cellphone: String) {
        sharedPreferences.edit().putString(KEY_CELLPHONE, cellphone).apply()
    }

    /** Keeps the country calling code of the member's cell phone number. */
    fun saveCountryCode(countryCode: String) {
        sharedPreferences.edit().putString(KEY_COUNTRY_CODE, countryCode).apply()
    }

    /** The member's VIP shop member card id (0 when none is saved). */
    val memberCardId: Int
        get() = sharedPreferences.getLong(KEY_MEMBER_CARD_ID, 0L).toInt()

    fun setVipShopMemberCard(card: com.torlanix.data.model.brivanor.VipShopMemberCard?) {
        sharedPreferences.edit().putLong(KEY_MEMBER_CARD_ID, card?.Id ?: 0L).apply()
    }

    /** Keeps [card] as JSON, the member card as last loaded. */
    fun setMemberCardForCache(card: com.torlanix.data.model.brivanor.VipShopMemberCard?) {
        sharedPreferences.edit().putString(KEY_MEMBER_CARD_CACHE, app.url.ApiUrls.gson.toJson(card)).apply()
    }

    fun setCarrierCode(carrierCode: String?) {
        sharedPreferences.edit().putString(KEY_CARRIER_CODE, carrierCode).apply()
    }

    fun setFullName(fullName: String?) {
        sharedPreferences.edit().putString(KEY_FULL_NAME, fullName).apply()
    }

    companion object {
        const val PREFS_NAME = "com.torlanix.member"
        const val KEY_TYPE_DEF = "com.login.member.typedef"
        const val KEY_TITLE = "com.login.member.zone.title"
        const val KEY_GENDER = "com.login.member.gender"
        const val KEY_FULL_NAME = "com.login.member.fullname"
        const val KEY_CUSTOM_RULE_ENABLED = "com.login.member.custom.rule.enabled"
        const val KEY_CELLPHONE = "com.login.member.cellphone"
        const val KEY_COUNTRY_CODE = "com.login.member.country.code"
        const val KEY_COUNTRY_PROFILE_ID = "com.login.member.country.profile.id"
        const val KEY_EMAIL = "com.login.member.email"
        const val KEY_MEMBER_CARD_ID = "com.login.member.card.id"
        const val KEY_MEMBER_CARD_CACHE = "com.login.member.card.cache"
        const val KEY_CARRIER_CODE = "com.login.member.carrier.code"
        const val KEY_LINE_PRIVACY_CONSENT = "com.login.member.line.privacy.consent"
    }
}
