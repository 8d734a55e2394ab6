// Stand-in for the LINE SDK's com.linecorp.linesdk.widget.LoginButton (the SDK is not served); only
// the called members. No LINE app or LINE server can be reached here, so a click reports a failed
// login to the listeners, unless a test's own call (grantNextLogin) granted the next one.
package com.linecorp.linesdk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult

/** A button that starts a LINE login for a channel and tells its listeners how it ended. */
open class LoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {
    private var fragment: Fragment? = null
    private var channelId: String? = null
    private var params: LineAuthenticationParams? = null
    private var loginDelegate: LoginDelegate? = null
    private val listeners = mutableListOf<LoginListener>()

    init {
        setOnClickListener { startLogin() }
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    fun setAuthenticationParams(params: LineAuthenticationParams) {
        this.params = params
    }

    fun setLoginDelegate(loginDelegate: LoginDelegate) {
        this.loginDelegate = loginDelegate
    }

    fun addLoginListener(listener: LoginListener) {
        listeners.add(listener)
    }

    private fun startLogin() {
        val token = grantedToken.also { grantedToken = null }
        if (token != null) {
            val result = LineLoginResult(true, LineCredential(LineAccessToken(token)))
            listeners.toList().forEach { it.a(result) }
            return
        }
        val result = LineLoginResult(false, null, "LINE login is not available (channel $channelId)")
        listeners.toList().forEach { it.b(result) }
    }

    companion object {
        private var grantedToken: String? = null

        /** For tests only: the next login succeeds with the LINE access token [accessToken]. */
        fun grantNextLogin(accessToken: String) {
            grantedToken = accessToken
        }
    }
}
