/*
 * Emits one default-constructed CrmMemberTierData and completes, making no request.
 */
package zenmetix

import com.torlanix.data.model.brivanor.CrmMemberTierData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CrmMemberTierData>.crmMemberTierFlow() {
    val value = CrmMemberTierData()
    emit(value)
}
