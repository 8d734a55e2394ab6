package walletui

import android.app.Activity

/** After a fatal wallet error the member leaves the wallet: its screen closes. */
class SystemErrorDialogAction private constructor() : DialogHelper.Action {
    override fun onConfirm(activity: Activity) {
        activity.finish()
    }

    companion object {
        @JvmField
        val INSTANCE = SystemErrorDialogAction()
    }
}
