package com.torlanix.module.login

import android.app.Activity
import android.os.Bundle
import activityfinish.ActivityFinisher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.observers2.SwitchObserver

/**
 * The login screen. When a login step reports success ([LoginViewModel.loginFinished]) it opens
 * the route it was started with, returns to the wallet, or goes on ([loginRouter]).
 */
class LoginMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityFinisher.track(this)
        loginViewModel().loginFinished.observe(this, SwitchObserver(this))
    }

    fun loginViewModel(): LoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]

    fun loginRouter(): LoginRouter = LoginRouter

    /** Where a finished login goes when it was started without a route. */
    object LoginRouter {

        /** Back to the screen that asked for the login, with the login done. */
        fun goToNextStep(activity: Activity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
