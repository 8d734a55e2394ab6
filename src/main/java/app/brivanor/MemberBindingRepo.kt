package app.brivanor

import androidx.compose.runtime.internal.StabilityInferred
import app.config.AppConfig
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import com.torlanix.retrofit.TorlaNixApiClient

@StabilityInferred(parameters = 0)
class MemberBindingRepo {
    /**
     * The app settings the repo reads (the shop id).
     */
    val session: AppConfig.Companion = AppConfig

    /** Asks the backend whether the shop's open-card (member binding) present applies to the member. */
    suspend fun fetchBindingState(): MemberPresentValidation =
        TorlaNixApiClient.apiServices.memberService.getMemberPresentValidation(session.getShopId(), RequestPresentType.OpenCard.value)
}
