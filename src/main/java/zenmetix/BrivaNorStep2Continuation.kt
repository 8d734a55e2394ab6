/*
 * Stores the five step-2 API results in the view model's member wrapper. The card selection held
 * in selectionState decides whether card image, points and monetary description are looked up, or
 * only the stamp count is kept. The promotion discount and total balance point go into the
 * wrapper's store and are also saved as Gson JSON in its dataStore under fixed keys.
 */
package zenmetix

import app.url.ApiErrorCode
import app.url.ApiUrls
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import app.config.AppConfig
import membercard.MemberCardViewState

/**
 * Step 2 of BrivaNorViewModelV3 callBrivaNorDataAPIStep2: stores the combined API results.
 */
class BrivaNorStep2Continuation(
    private val selectionState: MemberCardViewState,
    private val viewModel: BrivaNorViewModelV3,
) {

    suspend operator fun invoke(
        stampPointInfo: StampPointInfo,
        membershipCardMeta: MembershipCardMeta,
        memberCardsDetailData: MemberCardsDetailData,
        promotionDiscount: PromotionDiscount,
        totalBalancePointReturnCode: TotalBalancePointReturnCode,
    ) {
        viewModel.apply {
            val cardSelection = selectionState.selection
            // With member cards disabled or nothing selected, only the stamp count is kept, and
            // the saved default card code is left unchanged.
            if (!AppConfig.AppSettings.isMemberCardEnabled() || cardSelection == null) {
                memberWrapper.setMemberPersonalInfo(
                    MemberCardViewState(
                        stampPoint = stampPointInfo.data?.count,
                    )
                )
            } else {
                // Meta is matched by card id and detail by detail code; when either is missing,
                // the image becomes "" and point and monetary description stay null.
                val cardMeta = membershipCardMeta.data?.find { it.id == cardSelection.cardId }
                val cardDetail = memberCardsDetailData.data?.find { it.code == cardSelection.detailCode }
                val memberCardViewState = MemberCardViewState(
                    cardCode = selectionState.cardCode,
                    selection = MemberCardViewState.CardSelectionInfo(
                        cardSelection.cardId,
                        cardSelection.detailCode,
                        cardMeta?.imageUrl ?: ""
                    ),
                    point = cardDetail?.point,
                    monetaryDesc = cardDetail?.pointsToDollars,
                    stampPoint = stampPointInfo.data?.count
                )
                // The saved default card code comes from the matched detail, so it becomes "" when
                // no detail matched and replaces any earlier value.
                val defaultCard = cardDetail?.code ?: ""
                val editor = preferences.sharedPreferences.edit()
                editor.putString("com.login.member.default.card.code", defaultCard)
                editor.apply()
                memberWrapper.setMemberPersonalInfo(memberCardViewState)
            }

            promotionDiscount.data?.let {
                // The discount is stored only when data is non-null and returnCode equals API0001;
                // otherwise the previously stored discount stays.
                if (ApiErrorCode.API0001.toString() == promotionDiscount.returnCode) {
                    memberWrapper.store.promotionDiscount = promotionDiscount
                    memberWrapper.dataStore.save(
                        "com.torlanix.brivanor.v2.memberzonedatasaver.crmmemberpromotion",
                        ApiUrls.gson.toJson(promotionDiscount)
                    )
                }
            }

            val dataTotalBalance = totalBalancePointReturnCode.data
            // The total balance is stored and saved on every call; null data is saved too, which
            // Gson writes as "null".
            memberWrapper.store.totalBalancePoint = dataTotalBalance
            memberWrapper.dataStore.save(
                "com.torlanix.brivanor.v2.memberzonedatasaver.totalbalancepoint",
                ApiUrls.gson.toJson(dataTotalBalance)
            )
        }
    }
}
