// Stand-in for the payments SDK's com.payments91app.sdk.wallet.WalletEntryFragment (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.click2.ClickHandler

/** The wallet's entry page: checks the member before the wallet opens; its button opens the wallet (the app's ClickHandler). */
class WalletEntryFragment : Fragment() {

    /** The wallet user; [uuid] identifies them to the device verification. */
    data class UserInfo(val uuid: String)

    /** The entry page state. The stand-in has no wallet account, so the user is empty. */
    class EntryViewModel : ViewModel() {
        var isVerificationEnabled = false
            private set

        /** The member's wallet state; the stand-in never posts one. */
        val walletStatus = MutableLiveData<WalletStatus>()

        fun getUserInfo(): UserInfo = UserInfo("")

        fun setVerificationEnabled(enabled: Boolean) {
            isVerificationEnabled = enabled
        }
    }

    private val viewModel = EntryViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply {
            setBackgroundColor(android.graphics.Color.WHITE)
            isClickable = true
            addView(Button(context).apply {
                text = "Open wallet"
                setOnClickListener(ClickHandler(this@WalletEntryFragment))
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }

    fun getViewModel(): EntryViewModel = viewModel

    fun viewModel(): EntryViewModel = viewModel
}
