package zenmetix

import com.torlanix.brivanor.v3.BrivaNorAdapter as BrivaNorEventOwner
import memberitem.MemberZoneEvent as BrivaNorEvent

/**
 * Forwards data to the owner's onEvent callback (if set).
 */
class DataCallbackLambda(
    private val owner: BrivaNorEventOwner,
) : (BrivaNorEvent) -> Unit {

    override fun invoke(data: BrivaNorEvent) {
        // Does nothing when the owner has no onEvent callback set.
        owner.onDashboardItemClick?.invoke(data)
    }
}
