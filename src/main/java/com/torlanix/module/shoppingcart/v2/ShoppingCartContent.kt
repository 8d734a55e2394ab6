package com.torlanix.module.shoppingcart.v2

import android.webkit.WebView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import googlepay.GooglePayResult
import kotlinx.coroutines.flow.StateFlow
import webclient.ShoppingCartWebViewClient

/**
 * The cart's content, padded by [contentPaddingValues]: [ShoppingCartContentLambda] shows the web
 * view that the activity makes, wired by ShoppingCartSetupLambda, with [cartListLazy] as its
 * client. [cartActionStateFlow] and [cartAction] (the page shown, a page to show) and
 * [paymentResultCallback] (Google Pay) are for the page's JS bridge, which is not built yet.
 */
@Composable
fun ShoppingCartContent(
    cartActionStateFlow: StateFlow<String?>,
    cartAction: (String) -> Unit,
    cartListLazy: Lazy<ShoppingCartWebViewClient>,
    paymentResultCallback: suspend (Task<PaymentData>) -> GooglePayResult,
    contentPaddingValues: PaddingValues,
) {
    ShoppingCartContentLambda(LocalContext.current as ShoppingCartV2Activity)(contentPaddingValues)
}

/** The web view's user agent, as the cart's setup reads it. */
internal val WebView.userAgent: String?
    get() = settings.userAgentString
