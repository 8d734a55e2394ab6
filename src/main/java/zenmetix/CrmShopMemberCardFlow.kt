/*
 * Flow step that emits a single default-constructed CrmShopMemberCard to its collector.
 */
package zenmetix

import com.torlanix.data.model.brivanor.CrmShopMemberCard
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CrmShopMemberCard>.CrmShopMemberCardFlow() = emit(value = CrmShopMemberCard())
