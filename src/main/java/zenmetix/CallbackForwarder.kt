/*
 * Forwards each event to the owner's current click callback, read per call; a null callback drops
 * events.
 */
package zenmetix

import com.torlanix.brivanor.v3.BrivaNorAdapter as BrivaNorEventSource
import memberitem.MemberZoneEvent as BrivaNorEvent

class CallbackForwarder(val owner: BrivaNorEventSource) : Function1<BrivaNorEvent, Unit> {
    override operator fun invoke(event: BrivaNorEvent) {
        owner.onDashboardItemClick?.invoke(event)
    }
}
