/*
 * Error fallback for a tier-description flow. It discards the throwable and emits one description
 * built from empty strings, so collectors get a blank value instead of the exception.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import com.torlanix.data.model.brivanor.MemberTierCalculateDescriptionData
import kotlinx.coroutines.flow.FlowCollector

class MemberTierDescriptionFlow {
    suspend operator fun invoke(flowCollector: FlowCollector<MemberTierCalculateDescription>, throwable: Throwable) {
        flowCollector.emit(
            MemberTierCalculateDescription(
                "",
                "",
                MemberTierCalculateDescriptionData(
                    "",
                )
            )
        )
    }
}
