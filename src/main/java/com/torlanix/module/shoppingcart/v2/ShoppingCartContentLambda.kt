/*
 * Composable body that takes scaffold-style padding and renders ShoppingCartScreen over the
 * activity's cartStore, passing new setup and cookie-clearing callbacks bound to the same activity
 * on each composition.
 */
package com.torlanix.module.shoppingcart.v2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import webviewui.ShoppingCartScreen

class ShoppingCartContentLambda(private val activity: ShoppingCartV2Activity) :
    @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        ShoppingCartScreen(
            activity.cartStore,
            Modifier.padding(paddingValues),
            ShoppingCartSetupLambda(activity),
            ClearCookiesLambda(activity),
        )
    }
}
