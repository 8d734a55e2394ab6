package dialog

import app.core.ShowAnnouncement
import app.ui.helpers.DialogCallback
import com.torlanix.MainActivity
import com.torlanix.ViewModelHolder

/**
 * Shows the start-up announcements one by one: each goes into the main screen's dialog queue, which
 * shows the next when the one before is closed. The callback is told once they are queued.
 */
class AnnouncementDialogHelper(
    val activity: MainActivity,
    val mainState: ViewModelHolder,
    val listener: DialogCallback?,
) {

    /** Queues the announcements from [index] on, in list order. */
    fun show(announcements: List<ShowAnnouncement>, index: Int) {
        for (i in index until announcements.size) {
            mainState.addEvent(ViewModelHolder.Event.Announcement(announcements[i]))
        }
        listener?.onResult(index < announcements.size)
    }
}
