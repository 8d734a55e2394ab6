package com.torlanix.retrofit

import api.WebApiClient
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import retrofit2.Retrofit

/** The Retrofit services of one base URL; WebApiClient's calls are pointed at the same one. */
class ApiServices(retrofit: Retrofit) {
    val memberService: MemberService = retrofit.create(MemberService::class.java)
    val shopService: ShopService = retrofit.create(ShopService::class.java)

    init {
        WebApiClient.webApiService = retrofit.create(WebApiServiceKt::class.java)
        WebApiClient.webCdnService = retrofit.create(CdnServiceKt::class.java)
    }
}
