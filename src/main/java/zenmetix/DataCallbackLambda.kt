package zenmetix

import app.data.BrivaNorEvent
import com.torlanix.brivanor.v3.BrivaNorEventOwner

/**
 * Forwards data to the owner's onEvent callback (if set).
 */
class DataCallbackLambda(
    private val owner: BrivaNorEventOwner,
) : (BrivaNorEvent) -> Unit {

    override fun invoke(data: BrivaNorEvent) {
        // Does nothing when the owner has no onEvent callback set.
        owner.onEvent?.invoke(data)
    }
}
