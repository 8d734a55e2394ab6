package event

import de.greenrobot.event.EventBus

/** The app's event channels; [cartRequests] carries cart.CartRequest.Type values to the cart. */
class EventCenter private constructor() {

    private val cartBus = EventBus()

    fun cartRequests(): EventBus = cartBus

    companion object {
        private val instance = EventCenter()

        @JvmStatic
        fun getInstance(): EventCenter = instance
    }
}
