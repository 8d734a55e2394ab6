/*
 * Callback that reads the fragment's view model at each invocation and asks it to retry.
 */
package zenmetix

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class ViewModelRetryAction(
    private val fragment: BrivaNorFragmentV3,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.retry()
    }
}
