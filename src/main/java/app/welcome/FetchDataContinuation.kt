/*
 * Runs the welcome screen's startup load as a suspend block. It first reads the app notification
 * data; if the status is not "online", it shows a non-cancelable dialog whose OK button uses
 * FinishActivityDialogListener, then stops. Otherwise it updates app settings, creates every task
 * group on the given scope and waits on them. It then posts either the first collected error or
 * completion to the view model. Any thrown error becomes a failure event.
 */
package app.welcome

import android.app.AlertDialog
import android.content.Intent
import com.torlanix.data.model.openapp.AppNotificationData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import reactive.ErrorReporter
import app.welcome.state.WelcomePageResult
import uo.DataSource
import app.core.ActivityHolder
import app.core.FinishActivityDialogListener
import com.torlanix.R
import v2.CensorSetting

class FetchDataContinuation(
    private val logErrors: Boolean,
    private val viewModel: WelcomeViewModel,
    private val settings: CensorSetting,
    private val dataSource: DataSource,
    private val intent: Intent,
    private val activity: ActivityHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val profile: AppNotificationData = viewModel.repository.getAppNotificationData()
            // Any status other than the exact string "online", including one that differs only in
            // case, is treated as offline.
            if (profile.Status != "online") {
                AlertDialog.Builder(activity.activity)
                    .setMessage(profile.OfflineMessage)
                    .setPositiveButton(
                        R.string.ok,
                        FinishActivityDialogListener(activity)
                    )
                    .setTitle(R.string.notice)
                    .setCancelable(false)
                    .show()
                // On this path neither loadCompleted nor errorEvent is posted.
                return
            }
            viewModel.updateAppSetting()
            // Initial tasks are created and passed to hintWhenFail before any other group is
            // created.
            viewModel.hintWhenFail(viewModel.createInitialTasks(scope))

            // Every remaining group is created before the first wait below.
            val hintedTasks = viewModel.createHintedTasks(scope)
            val censorTasks = viewModel.executeCensorTasks(scope, settings)
            val priorityTasks = viewModel.createPriorityTasks(scope)
            val hintedExtraTasks = viewModel.createHintedExtraTasks(scope)
            val hintedLateTasks = viewModel.createHintedLateTasks(scope)
            val priorityExtraTasks = viewModel.createPriorityExtraTasks(scope)
            val intentTasks = viewModel.createIntentTasks(scope, dataSource, intent)
            val backgroundTasks = viewModel.createBackgroundTasks(scope)
            val backgroundExtraTasks = viewModel.createBackgroundExtraTasks(scope)
            val hintedFinalTasks = viewModel.createHintedFinalTasks(scope)
            val backgroundFinalTasks = viewModel.createBackgroundFinalTasks(scope)

            // Priority groups are awaited first. Then the hinted groups go to hintWhenFail, and
            // the rest are joined together.
            viewModel.awaitPriorityTasks(priorityTasks + priorityExtraTasks)
            viewModel.hintWhenFail(hintedTasks + hintedExtraTasks + hintedLateTasks + hintedFinalTasks)
            (censorTasks + intentTasks + backgroundTasks + backgroundExtraTasks + backgroundFinalTasks).joinAll()

            // Only the first collected error is shown
            if (viewModel.errors.isNotEmpty()) {
                viewModel.errorEvent.postValue(viewModel.errors[0])
                // Clearing after the post drops any other errors collected during this load.
                viewModel.errors.clear()
            }
            viewModel.loadCompleted.postValue(Unit)
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorReporter.report(e)
            }
            // A CancellationException is still reported when logErrors is true, but it is not
            // posted as a failure.
            if (e !is CancellationException) {
                viewModel.errorEvent.postValue(WelcomePageResult.Failure(e))
            }
        }
    }
}
