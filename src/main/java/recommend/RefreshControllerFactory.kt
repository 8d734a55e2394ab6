package recommend

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cardconfig.DialogAction
import refresh.RefreshController

/**
 * Makes the [RefreshController] of a list page; each refresh also reports the page's shown
 * products through [dialogAction].
 */
class RefreshControllerFactory(
    private val context: Context,
    private val dialogAction: DialogAction,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(RefreshController::class.java)) {
            return RefreshController().also { controller ->
                controller.refreshEvent.observeForever { dialogAction.reportShown() }
            } as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
