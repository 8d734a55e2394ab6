package walletui

import android.app.Activity
import com.payments91app.sdk.wallet.TokenErrorCode

/** After the wallet refused the member's token ([code]), the wallet's screen closes. */
class TokenErrorDialogAction(val code: TokenErrorCode) : DialogHelper.Action {
    override fun onConfirm(activity: Activity) {
        activity.finish()
    }
}
