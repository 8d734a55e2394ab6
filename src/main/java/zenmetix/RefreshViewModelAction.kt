/*
 * Captures a fragment and returns an action that refreshes its viewModel when invoked.
 */
package zenmetix

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal val refreshViewModelAction: (BrivaNorFragmentV3) -> (() -> Unit) =
            { fragment -> refreshViewModelAction@ { fragment.viewModel.refresh() } }
