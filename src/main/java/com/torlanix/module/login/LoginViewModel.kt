package com.torlanix.module.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The login flow's state, shared by LoginMainActivity and its fragments: how the member logs in,
 * and [loginFinished], which the activity observes to leave the flow.
 */
class LoginViewModel : ViewModel() {

    /** The ways a member can log in. */
    enum class LoginType { Phone, Facebook, Line, ShopAccount }

    var loginType = LoginType.Phone

    /** Whether the member's phone is verified. */
    var isVerified = false

    /** Set when the login must not be tracked (e.g. a silent wallet login). */
    var trackingDisabled = false

    val loginFinished = MutableLiveData<Boolean>()

    fun isFacebookLogin(): Boolean = loginType == LoginType.Facebook

    fun isLineLogin(): Boolean = loginType == LoginType.Line

    fun isShopAccountLogin(): Boolean = loginType == LoginType.ShopAccount

    /** The login succeeded: the activity routes on (app.observers2.SwitchObserver kind 10). */
    fun onLoginFinished() {
        loginFinished.value = true
    }
}
