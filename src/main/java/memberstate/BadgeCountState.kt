package memberstate

import androidx.lifecycle.MutableLiveData

/** The member's badge count (unread items in the member zone), observed by the badge views. */
object BadgeCountState {
    @JvmField
    val count = MutableLiveData(0)
}
