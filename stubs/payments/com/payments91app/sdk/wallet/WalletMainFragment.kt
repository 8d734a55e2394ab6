// Stand-in for the payments SDK's com.payments91app.sdk.wallet.WalletMainFragment (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.PreferenceStore
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import ixlavo.IxlaVoViewModel
import ixlavo.WalletRepository
import ixlavo.WalletService

/**
 * The wallet's main page, the pay code: the signed-in member's stored-value card is loaded through
 * the app's [IxlaVoViewModel], whose pay code shows with its QR code and the seconds left; Refresh
 * gets a new code, and an error shows its message.
 */
class WalletMainFragment : Fragment() {

    internal val viewModel: IxlaVoViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val service = TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(WalletService::class.java)
                val member = PreferenceStore().getMemberCode().orEmpty()
                @Suppress("UNCHECKED_CAST")
                return IxlaVoViewModel(WalletRepository(service), "Bearer $member", WalletUser(member)) as T
            }
        })[IxlaVoViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val code = TextView(context)
        val expiry = TextView(context)
        val error = TextView(context)
        val qr = ImageView(context)
        val refresh = Button(context).apply {
            text = "Refresh"
            setOnClickListener { viewModel.reload() }
        }
        var requested = false
        viewModel.pageState.observe(viewLifecycleOwner) { state ->
            code.text = state.payCode
            expiry.text = state.expiryInSeconds?.let { "Expires in $it s" }.orEmpty()
            qr.setImageBitmap(state.qrCode?.asAndroidBitmap())
            // The first pay code is asked for once the cards are loaded.
            if (!requested && state.storedValueState?.cards != null) {
                requested = true
                viewModel.reload()
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { payError: PayError? ->
            error.text = when (payError) {
                PayError.MethodError -> "This payment method can't be used now."
                PayError.EmptyCreditCard -> "Add a credit card to pay."
                PayError.SystemFatalError -> "The service is busy. Please try again later."
                null -> ""
            }
        }
        viewModel.selectPayType(PayType.StoredValue)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.WHITE)
            listOf(code, expiry, qr, refresh, error).forEach { addView(it) }
        }
    }
}
