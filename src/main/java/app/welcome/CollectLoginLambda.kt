/*
 * Runs the member sync after login on a scope handed in by the welcome screen, launched with the
 * view model's navigation handler. It first honours a stored "Logout" status, then stops unless
 * the user is logged in. When stored profile fields are missing, it fetches member data, writes it
 * into preferences and AppSettings, and saves item data. Only after that does it read those stored
 * values back and push them to the analytics trackers, ending with a login event, so the trackers
 * see any freshly written values.
 */
package app.welcome

import analytics.AnalyticsTracker
import com.torlanix.thirdpartysdk.QuantumGraphSdk
import config.AppSettings
import app.core.PreferenceStore
import app.ui.helpers.CollectedAsyncScope
import app.async.launchWith
import member.MemberInfoSaver
import c3.ModuleRegistry
import login.LoginManager
import app.url.ApiErrorCode

class CollectLoginLambda(private val viewModel: WelcomeViewModel) : (CollectedAsyncScope)->Unit {
    override fun invoke(p: CollectedAsyncScope) {
        p.launchWith(viewModel.navigationEvents.handler) {
            val repo = viewModel.repository
            // The logout runs before the isLogin check at the next step, so that check sees the
            // result of it.
            if ("Logout" == repo.getLoginStatus()) {
                ModuleRegistry.getInstance().getLoginModule().logout()
            }
            // When the user is not logged in, nothing is fetched or tracked.
            if (!LoginManager.isLogin()) {
                return@launchWith
            }

            val appSettings = AppSettings
            val memberCode = PreferenceStore().getMemberCode()
            // Member data is fetched again while the stored member profile is incomplete
            val needCollectData = "" == memberCode
                    || appSettings.isOuterIdRequired() && appSettings.getOuterId().isEmpty()
                    || QuantumGraphSdk.isEnabled() && repo.memberPreferences.memberPhoneNumber.isEmpty()
                    || repo.memberPreferences.memberCountryProfileId.isBlank()
                    || repo.memberPreferences.memberCountryCode.isBlank()
                    || repo.memberPreferences.memberPhoneNumber.isBlank()

            // Any single missing field triggers the fetch; for example, an empty member code alone
            // causes a refetch even if every phone and country field is filled.
            if (needCollectData) {
                repo.getMemberData().let {
                    var cardId = 0L
                    // Only return codes API0001 and API0003 write fields. Any other code skips the
                    // writes but still goes on to fetch item data below.
                    if (ApiErrorCode.API0001.toString() == it.returnCode || ApiErrorCode.API0003.toString() == it.returnCode) {
                        val memberPreferences = PreferenceStore()
                        val memberIdDataModel = it.datum?.vipMember
                        if (memberIdDataModel != null) {
                            // The `!!` on the next edit call depends on preferences having been
                            // initialised here.
                            if (memberPreferences.preferences == null) {
                                memberPreferences.initPreferences()
                            }
                            val editor = memberPreferences.preferences!!.edit()
                            editor.putLong("com.login.member.member.id", memberIdDataModel.memberId)
                            editor.apply()
                        }

                        val memberCodeDataModel = it.datum?.memberCode
                        if (memberCodeDataModel != null) {
                            memberPreferences.setMemberCode(memberCodeDataModel)
                        }

                        val vipShopMemberCard = it.datum?.vipShopMemberCard
                        if (vipShopMemberCard != null) {
                            memberPreferences.setCardId(vipShopMemberCard.id)
                        }

                        val vipMemberCode = it.datum?.vipMemberCode
                        if (vipMemberCode != null) {
                            memberPreferences.putString("com.torlanix.member.vip.member.code", vipMemberCode)
                        }

                        val memberInfo = repo.memberPreferences
                        memberInfo.setFullName(it.datum?.vipMemberInfo?.fullName)
                        // A missing gender is stored as 0.
                        memberInfo.gender = it.datum?.vipMemberInfo?.gender ?: 0L
                        // When the response has no outer id, an empty string is written. If
                        // isOuterIdRequired is true, the next run will then see it empty and
                        // refetch.
                        val memberOutId: String = it.datum?.vipMember?.outerId ?: ""
                        AppSettings.setOuterId(memberOutId)
                    }

                    // cardId is read whatever the return code was. For example, a response without
                    // a shop member card yields 0L, which is what getMemberItemData receives.
                    cardId = it.datum?.vipShopMemberCard?.id ?: 0L
                    val memberItemDataModel = repo.getMemberItemData(cardId)
                    val memberInfoSaver = MemberInfoSaver(repo.context)
                    memberInfoSaver.save(memberItemDataModel)
                    // Listeners are told about the update only after the item data has been saved.
                    AnalyticsTracker.getInstance().userTracker?.onMemberDataUpdated()
                }
            }

            val tracker = AnalyticsTracker.getInstance()
            val preferenceStore = PreferenceStore()
            val memberPreferences = repo.memberPreferences
            // The member code is read again because the fetch above may have just replaced it.
            val trackedMemberCode = preferenceStore.getMemberCode()
            tracker.profileTracker?.setUserId(trackedMemberCode)
            tracker.userTracker?.setUserId(trackedMemberCode)
            // The `!!` relies on the default "" being returned when the key is absent.
            val fullName = memberPreferences.sharedPreferences.getString("com.login.member.fullname", "")!!
            tracker.profileTracker?.setName(fullName)
            // -1L marks a gender that was never stored, distinct from the 0 written when the
            // response lacked one.
            tracker.setGender(memberPreferences.sharedPreferences.getLong("com.login.member.gender", -1L))
            val firstName = memberPreferences.sharedPreferences.getString("com.login.member.first.name", "")!!
            tracker.profileTracker?.setFirstName(firstName)
            val lastName = memberPreferences.sharedPreferences.getString("com.login.member.last.name", "")!!
            tracker.profileTracker?.setLastName(lastName)
            val memberEmail = memberPreferences.memberEmail
            tracker.profileTracker?.setEmail(memberEmail)
            tracker.setBirthday(memberPreferences.sharedPreferences.getString("com.login.member.birthday", "")!!)
            val countryCode = memberPreferences.memberCountryCode
            val phoneNumber = memberPreferences.memberPhoneNumber
            tracker.setPhoneNumber(countryCode, phoneNumber)
            // Empty email, phone or country code values are passed as null rather than as empty
            // strings.
            tracker.trackLogin(
                repo.context,
                memberPreferences.memberEmail.takeIf { it.isNotEmpty() },
                memberPreferences.memberPhoneNumber.takeIf { it.isNotEmpty() },
                memberPreferences.memberCountryCode.takeIf { it.isNotEmpty() })
        }
    }
}
