package com.torlanix.module.login

import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The shop backend's login calls: password login, and the checksum (OTP) code's verify and resend. */
interface LoginService {

    /** The account and password a member logs in with. */
    data class PasswordRequest(val countryCode: String, val cellphone: String, val password: String)

    /** A checksum request for [accountKey]; [code] only to verify, [voice] to resend by a voice call. */
    data class ChecksumRequest(
        val accountKey: String,
        val userToken: String,
        val loginType: String,
        val code: String?,
        val voice: Boolean,
    )

    /** API3001 logged in (with the member), API3002 wrong account or password, API3003 a checksum code was sent. */
    @POST("webapi/login/password")
    suspend fun loginWithPassword(@Body body: PasswordRequest): Response<LoginReturnCode>

    /** Registers a member with the phone number and password: API3001 registered and logged in, API3002 refused. */
    @POST("webapi/login/register")
    suspend fun register(@Body body: PasswordRequest): Response<LoginReturnCode>

    @POST("webapi/login/checksum/verify")
    suspend fun verifyChecksum(@Body body: ChecksumRequest): Response<LoginReturnCode>

    @POST("webapi/login/checksum/resend")
    suspend fun resendChecksum(@Body body: ChecksumRequest): Response<LoginReturnCode>

    companion object {
        /** The service for the current base URL. */
        fun get(): LoginService = TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(LoginService::class.java)
    }
}
