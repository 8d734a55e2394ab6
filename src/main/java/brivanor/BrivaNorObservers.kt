package brivanor

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import zenmetix.BrivaNorFragmentEventObserver

/**
 * Subscribes the member zone screen to one of its view model's event streams.
 */
object BrivaNorObservers {
    /**
     * Observes [liveData] for the life of [owner]; each value goes to the member zone's event
     * dispatcher, whose [type] says which event the stream carries.
     */
    @JvmStatic
    fun observe(fragment: BrivaNorFragmentV3, type: Int, liveData: LiveData<*>, owner: LifecycleOwner) {
        liveData.observe(owner, BrivaNorFragmentEventObserver(fragment, type))
    }
}
