package app.brivanor

import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import screenshot.ScreenshotAlertCallback

/** Shows the member binding screen's screenshot warning once its view exists. */
internal class ScreenshotCallback(
    private val fragment: MemberBindingFragment
) : ScreenshotAlertCallback {
    override fun onAlert() {
        if (fragment.view != null) {
            fragment.promoteDetailViewModel.show()
        }
    }
}
