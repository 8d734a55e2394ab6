package com.torlanix.module.login

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import activityfinish.ActivityFinisher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.login.LoginFlowState
import app.login.LoginRegisterHandler
import app.observers2.SwitchObserver
import app.rx.CompositeDisposableHelper
import com.torlanix.R
import com.torlanix.data.model.login.LoginData
import com.torlanix.module.login.password.LoginPasswordFragment
import memberinfo.MemberInfoStore
import memberstore.PreferenceStore
import java.util.UUID

/**
 * The login screen. Its steps (password, then the checksum code when the backend asks for one)
 * run in [R.id.login_container]; a logged-in member goes through the after-login processing
 * ([onLoggedIn]). When a login step reports success ([LoginViewModel.loginFinished]) it opens
 * the route it was started with, returns to the wallet, or goes on ([loginRouter]).
 */
class LoginMainActivity : AppCompatActivity() {

    private val disposables = CompositeDisposableHelper()

    /** The after-login processing of the last login, while it runs. */
    var loginRegisterHandler: LoginRegisterHandler? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityFinisher.track(this)
        setContentView(R.layout.login_main_activity)
        loginViewModel().loginFinished.observe(this, SwitchObserver(this))
        if (savedInstanceState == null) showStep(LoginPasswordFragment())
    }

    override fun onDestroy() {
        disposables.compositeDisposable.dispose()
        MemberInfoStore.getInstance().loginCallback = null
        super.onDestroy()
    }

    fun loginViewModel(): LoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]

    fun loginRouter(): LoginRouter = LoginRouter

    /** Shows the login step [fragment]. */
    fun showStep(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.login_container, fragment).commitNow()
    }

    /**
     * The backend logged the member in: their token is stored (the member is logged in from now
     * on) and the after-login calls run, ending in their popups and the "login success" route.
     */
    fun onLoggedIn(data: LoginData, account: String, state: LoginFlowState) {
        PreferenceStore.from(this).memberToken = data.token.orEmpty()
        app.config.AppConfig.AppSettings.setMemberCode(data.memberCode.orEmpty())
        MemberInfoStore.getInstance().setAccount(account)
        MemberInfoStore.getInstance().loginCallback = MemberInfoStore.LoginCallback {
            AlertDialog.Builder(this).setMessage(R.string.login_failed).setPositiveButton(android.R.string.ok, null).show()
        }
        loginRegisterHandler = LoginRegisterHandler(this, data.memberId, disposables).also {
            it.handleLoginStatus(state, null, UUID.randomUUID().toString())
        }
    }

    /** Where a finished login goes when it was started without a route. */
    object LoginRouter {

        /** Back to the screen that asked for the login, with the login done. */
        fun goToNextStep(activity: Activity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
