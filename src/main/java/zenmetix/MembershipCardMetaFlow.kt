/*
 * Emits one default-constructed MembershipCardMeta and completes, so collectors receive a default
 * value with no request.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MembershipCardMeta
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<MembershipCardMeta>.membershipCardMetaFlow() {
    val value = MembershipCardMeta()
    emit(value)
}
