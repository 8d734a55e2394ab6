package com.torlanix.base.api

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.referee.EmployeeReferralCodeRequest
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.retrofit.TorlaNixApiClient as GraphQlClient
import io.reactivex.Flowable
import utils.SchedulerTransformer

/**
 * The second-generation web API client. [webApiService] gives raw calls; the helper functions
 * run on the IO scheduler and deliver on the main thread.
 */
object TorlaNixApiClientV2 {

    @Volatile
    private var service: Pair<String, WebApiService>? = null

    /** The web API service for the current base URL. */
    @JvmStatic
    val webApiService: WebApiService
        get() {
            val baseUrl = ApiEndpoint.baseUrl
            service?.let { (url, built) -> if (url == baseUrl) return built }
            val built = TorlaNixApiClient.retrofit(baseUrl).create(WebApiService::class.java)
            service = baseUrl to built
            return built
        }

    /** Binds the member's stored employee referral code. */
    @JvmStatic
    fun insertEmployeeReferralCode(
        guid: String?,
        shopId: Int,
        referrerId: String?,
        referralCode: String?,
        isNotificationEnabled: Boolean,
        referralType: String?,
        source: String,
    ): Flowable<RefereeInsert> = webApiService.insertEmployeeReferralCode(
        EmployeeReferralCodeRequest(guid.orEmpty(), shopId, referrerId, referralCode, isNotificationEnabled, referralType, source)
    ).compose(SchedulerTransformer())

    /** The member's VIP display settings in shop [shopId]. */
    @JvmStatic
    fun getVIPMemberInfo(shopId: Int): Flowable<VIPMemberDisplaySettings> =
        webApiService.getVIPMemberInfo(shopId).compose(SchedulerTransformer())

    /** The GraphQL client (its persisted-query endpoint and the plain one are the same here). */
    @JvmStatic
    val bffPersistedQueryClient: GraphQlClient
        get() = GraphQlClient

    @JvmStatic
    val bffClient: GraphQlClient
        get() = GraphQlClient

    /** The member's community (VIP display) settings, checked after login; the shop's settings answer for [memberId]. */
    @JvmStatic
    fun getCommunityCheckCollect(memberId: Int): Flowable<VIPMemberDisplaySettings> =
        getVIPMemberInfo(config.NyConfigV2.shopId)

    /** Whether member [memberId] gets the register or open-card present ([requestPresentType]). */
    @JvmStatic
    fun validateMemberRegisterOrOpenCardPresent(memberId: Int, requestPresentType: String): Flowable<MemberPresentValidation> =
        webApiService.validateMemberPresent(memberId, requestPresentType).compose(SchedulerTransformer())

    /**
     * Sends the referral this device carries at login: the employee's [referralCode] (else the
     * referring member's [refereeCode]) and the referrer's id (else the referral link's [refereeId]).
     */
    @JvmStatic
    fun insertReferee(
        guid: String,
        shopId: Int,
        referrerId: String,
        referralCode: String,
        refereeId: String,
        refereeCode: String,
        referralType: String,
    ): Flowable<RefereeInsert> = insertEmployeeReferralCode(
        guid, shopId, referrerId.ifEmpty { refereeId }, referralCode.ifEmpty { refereeCode }, false, referralType, "Login",
    )
}
