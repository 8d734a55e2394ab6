package com.torlanix.retrofit

import retrofit2.Retrofit

/** The Retrofit services of one base URL. */
class ApiServices(retrofit: Retrofit) {
    val memberService: MemberService = retrofit.create(MemberService::class.java)
    val shopService: ShopService = retrofit.create(ShopService::class.java)
}
