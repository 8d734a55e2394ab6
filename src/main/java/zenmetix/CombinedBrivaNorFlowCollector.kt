/*
 * Merges sixteen member-zone results into one update of the view model's store. Each time any
 * source flow emits, the latest values are cast by position and written to the in-memory display
 * cache, the data saver and its shared preferences, and the view model's preferences. Before
 * caching, the trade summary is folded into the VIP member data, and the display link may be reset
 * depending on the member data return code. The present validation code decides which open-card
 * statuses are kept, what open-card refresh state the store receives, and whether a present dialog
 * is shown. Each combination then emits Unit to the downstream collector.
 */
package zenmetix

import app.config.AppConfig
import app.url.ApiErrorCode
import app.url.ApiUrls as GsonHolder
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import com.torlanix.brivanor.v2.viewholder.PresentStatusWrapper
import coupon.feature.CouponType2
import app.ui.event.OpenCardV2StatusWrapper
import app.ui.event.ShowPresentDialog
import app.ui.event.ShowToast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import referral.EmployeeReferralInfo
import membercard.MemberCardViewState
import memberdata.saveString

/**
 * Combines the results of the member zone requests and stores them in the
 * view model's cache, data saver and preferences.
 */
class CombinedBrivaNorFlowCollector(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: BrivaNorViewModelV3
) : Flow<Unit> {
    /**
     * Nothing runs until this is collected, and every emission of the combined flow repeats all
     * the writes below, so the cached and saved copies follow the latest combination.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // combine waits until every flow in the array has emitted at least once, then calls this
        // block with the latest value of each, in array order.
        combine(*flows) {
            // These casts rely on the array order matching the indices. A flow at the wrong
            // position, or one that emits null, makes the cast throw and fails the whole
            // collection.
            val tradesSummaryRoot = it[0] as MemberLocationTradesSummaryRoot
            val tierDescription = it[1] as MemberTierCalculateDescription
            val vipMemberDataRoot = it[2] as VipMemberDataRoot
            val vipMemberDisplaySettings = it[3] as VIPMemberDisplaySettings
            val alvaFenData = it[4] as BrivanorSettingListReturnCode
            val crmMemberTierData = it[5] as CrmMemberTierData
            val memberCardViewState = it[6] as MemberCardViewState
            val employeeReferralInfo = it[7] as EmployeeReferralInfo
            // Declared var because any return code on the member data other than API0001 or
            // API0003 replaces this link below.
            var vipMemberDisplayLink = it[8] as VipMemberDisplayLink
            val nonVipOpenCardPresentStatus = it[9] as PresentStatus
            val openCardPresentStatus = it[10] as PresentStatus
            val birthdayPresentStatus = it[11] as PresentStatus
            val rawMemberPresentValidation = it[12] as MemberPresentValidation
            val crmShopMemberCard = it[13] as CrmShopMemberCard
            val shippingStatus = it[14] as ShippingStatus
            val fullCostGift = it[15] as FullCostGift
            // The safe calls skip the merge when the member data has no datum or trades info. A
            // null summary datum overwrites these fields with null.
            vipMemberDataRoot.datum?.tradesInfo?.locationTradesSum =
                tradesSummaryRoot.datum?.locationTradesSum
            vipMemberDataRoot.datum?.vipMemberChannelList =
                tradesSummaryRoot.datum?.vipMemberChannelList
            vipMemberDataRoot.datum?.vipMemberCustomRuleList = tradesSummaryRoot.datum?.vipMemberCustomRuleList
            viewModel.store.vipDisplayCache.memberTierCalculateDescription =
                tierDescription.data.memberTierCalculateDescription
            // Cached only after the merge above, so the cache, the data saver and the preferences
            // all receive the merged object.
            viewModel.store.vipDisplayCache.vipMemberDataRoot = vipMemberDataRoot
            viewModel.store.dataSaver.setVipMemberDataRoot(vipMemberDataRoot)

            viewModel.store.vipDisplayCache.crmMemberTierData = crmMemberTierData
            saveString(
                viewModel.store.dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata",
                GsonHolder.gson.toJson(crmMemberTierData)
            )

            viewModel.store.vipDisplayCache.vipMemberDisplaySettings = vipMemberDisplaySettings
            // A null settings body skips the app-wide flags, but the settings are still cached and
            // saved below.
            vipMemberDisplaySettings?.data?.let {
                config.AppSettings.setMembershipCardEnabled(it.isEnableMembershipCard)
                config.AppSettings.setWalletSettingData(it.walletSettingData)
                config.AppSettings.setStampPointEnabled(it.isEnableStampPoint)
                config.AppSettings.setStoredValueEnabled(it.isEnableStoredValue)
            }
            viewModel.store.dataSaver.setVipMemberDisplaySettings(vipMemberDisplaySettings)

            viewModel.store.vipDisplayCache.brivanorSettings = alvaFenData
            saveString(
                viewModel.store.dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonesettings",
                GsonHolder.gson.toJson(alvaFenData)
            )

            viewModel.store.setMemberPersonalInfo(memberCardViewState)
            viewModel.store.vipDisplayCache.employeeReferralInfo = employeeReferralInfo
            // Reads back the cached value set above, which is this same vipMemberDataRoot.
            viewModel.preferences.setVipMemberData(viewModel.store.vipDisplayCache.vipMemberDataRoot)
            viewModel.preferences.setVipShopMemberCard(vipMemberDataRoot.datum?.vipShopMemberCard)
            // save the member card data and carrier code to cache
            viewModel.preferences.setMemberCardForCache(vipMemberDataRoot.datum?.vipShopMemberCard)
            viewModel.preferences.setCarrierCode(vipMemberDataRoot.datum?.vipMemberInfo?.carrierCode)

            // link url
            if (vipMemberDataRoot.returnCode != ApiErrorCode.API0001.toString()) {
                when (vipMemberDataRoot.returnCode) {
                    ApiErrorCode.API0003.toString() -> {
                        vipMemberDataRoot.message?.let { message ->
                            viewModel.toastLiveDataLazy.value.postValue(ShowToast(message))
                        }
                    }

                    else -> {
                        vipMemberDisplayLink = VipMemberDisplayLink()
                    }
                }
            }
            viewModel.store.vipDisplayCache.vipMemberDisplayLink = vipMemberDisplayLink
            val vipMemberDisplayLinkJson = GsonHolder.gson.toJson(vipMemberDisplayLink)
            val linkEditor = viewModel.store.dataSaver.sharedPreferences.edit()
            linkEditor.putString(
                "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink",
                vipMemberDisplayLinkJson
            )
            linkEditor.apply()

            // The open-card statuses survive only when the validation code is API0006. For
            // example, API0002 nulls both, and those nulls are what the cache and saver receive.
            // The birthday status is kept for every code.
            fun newPresentStatusInstance(): PresentStatusWrapper {
                val presentStatusWrapper = PresentStatusWrapper()
                if (rawMemberPresentValidation.returnCode == ReturnCode.API0006) {
                    presentStatusWrapper.nonVipOpenCardStatus = nonVipOpenCardPresentStatus
                    presentStatusWrapper.openCardStatus = openCardPresentStatus
                } else {
                    presentStatusWrapper.nonVipOpenCardStatus = null
                    presentStatusWrapper.openCardStatus = null
                }
                presentStatusWrapper.birthdayStatus = birthdayPresentStatus
                return presentStatusWrapper
            }
            val presentStatusInstance = newPresentStatusInstance()
            viewModel.store.vipDisplayCache.nonVipOpenCardPresentStatus = presentStatusInstance.nonVipOpenCardStatus
            viewModel.store.vipDisplayCache.openCardPresentStatus = presentStatusInstance.openCardStatus
            // This is the same object as presentStatusInstance.birthdayStatus, because the wrapper
            // never changes it.
            viewModel.store.vipDisplayCache.birthdayPresentStatus = birthdayPresentStatus
            saveString(
                viewModel.store.dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.nonvipopencardpresentstatus",
                GsonHolder.gson.toJson(presentStatusInstance.nonVipOpenCardStatus)
            )
            saveString(
                viewModel.store.dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.opencardpresentstatus",
                GsonHolder.gson.toJson(presentStatusInstance.openCardStatus)
            )
            val birthdayPresentStatusJson = GsonHolder.gson.toJson(presentStatusInstance.birthdayStatus)
            val birthdayEditor = viewModel.store.dataSaver.sharedPreferences.edit()
            birthdayEditor.putString(
                "com.torlanix.brivanor.v2.memberzonedatasaver.birthdaypresentstatus",
                birthdayPresentStatusJson
            )
            birthdayEditor.apply()

            // Each validation code sets the store's open-card refresh state. API0006 clears it
            // with null, API0007 marks it with the present's display name, and API0002 also opens
            // the present dialog. Every other code falls back to DEFAULT.
            when (rawMemberPresentValidation.returnCode) {
                ReturnCode.API0002 -> {
                    viewModel.store.saveOpenCardV2PresentStatus(refresh = OpenCardV2StatusWrapper.DEFAULT)
                    viewModel.presentDialogLiveData.value =
                        ShowPresentDialog(
                            presentName = rawMemberPresentValidation.data?.displayName.orEmpty(),
                            presentType = if (rawMemberPresentValidation.data != null) {
                                // With data present, the type comes from CouponType2.from over
                                // three flags, reading each null flag as false, and is Nothing
                                // when from returns null. With no data, the name is empty and the
                                // type is Nothing.
                                CouponType2.from(
                                    rawMemberPresentValidation.data?.hasCyteRo ?: false,
                                    rawMemberPresentValidation.data?.hasPoint ?: false,
                                    rawMemberPresentValidation.data?.hasOuterPresent ?: false
                                ) ?: CouponType2.Nothing
                            } else {
                                CouponType2.Nothing
                            }
                        )
                }

                ReturnCode.API0003, ReturnCode.API0004, ReturnCode.API0005, ReturnCode.API0023 -> {
                    viewModel.store.saveOpenCardV2PresentStatus(refresh = OpenCardV2StatusWrapper.DEFAULT)
                }

                ReturnCode.API0006 -> {
                    viewModel.store.saveOpenCardV2PresentStatus(refresh = null)
                }

                ReturnCode.API0007 -> {
                    viewModel.store.saveOpenCardV2PresentStatus(
                        refresh = OpenCardV2StatusWrapper(
                            true,
                            rawMemberPresentValidation.data?.displayName.orEmpty()
                        )
                    )
                }

                else -> {
                    viewModel.store.saveOpenCardV2PresentStatus(refresh = OpenCardV2StatusWrapper.DEFAULT)
                }
            }

            // The last three results are cached and saved as JSON whatever the validation code
            // was.
            viewModel.store.vipDisplayCache.crmShopMemberCard = crmShopMemberCard
            saveString(
                viewModel.store.dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.crmshopmembercard",
                GsonHolder.gson.toJson(crmShopMemberCard)
            )
            viewModel.store.vipDisplayCache.shippingStatus = shippingStatus
            saveString(
                viewModel.store.dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus",
                GsonHolder.gson.toJson(shippingStatus)
            )
            viewModel.store.vipDisplayCache.fullCostGift = fullCostGift
            saveString(
                viewModel.store.dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.fullcostgift",
                GsonHolder.gson.toJson(fullCostGift)
            )
        }.collect(collector)
    }
}
