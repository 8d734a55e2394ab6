package com.torlanix.wallet

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.click2.ClickHandler
import com.torlanix.R
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import navargs.LazyRouteArgs

/**
 * The wallet's welcome screen. Its button ends the screen with RESULT_OK and the redirect URL of
 * [args], so the caller goes on to that page.
 */
class WalletWelcomeActivity : AppCompatActivity() {

    /** Read from the launch intent's extras on first use. */
    val args = LazyRouteArgs(WalletWelcomeActivityArgs::class) {
        intent?.extras ?: throw IllegalStateException("Activity $this has null extras")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            Button(this).apply {
                setText(R.string.ok)
                setOnClickListener(ClickHandler(this@WalletWelcomeActivity))
            },
        )
    }
}
