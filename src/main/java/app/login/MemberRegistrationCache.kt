/*
 * Holds one shared, nullable registration setting that the login popup handlers read.
 */
package app.login

import com.torlanix.data.model.brivanor.RegistrationSettingMember

internal object MemberRegistrationCache {
    @JvmField
    var cachedRegistrationSetting: RegistrationSettingMember? = null
}
