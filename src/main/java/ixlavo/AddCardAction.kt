/*
 * No-argument callback that forwards the add-credit-card action to its handler.
 */
package ixlavo

import com.payments91app.sdk.wallet.CardAction

class AddCardAction(val onAction: (CardAction) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onAction(CardAction.AddCreditCard)
    }
}
