package dashboard

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData

/**
 * The dashboard row for the member's stored value (wallet); a tap runs [eStoredValueClickListener].
 */
data class EStoredValueItem(
    val brivaNorSettings: VIPMemberDisplaySettingsData?,
    val isLineBound: Boolean,
    val eStoredValueClickListener: () -> Unit,
)
