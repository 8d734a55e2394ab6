package appstart

import app.core.ShowAnnouncement
import com.torlanix.data.model.appmain.ForceLogoutVersion

/**
 * The start-up announcements and the forced-logout versions, fetched together so the main screen
 * handles both at once. Entries of another type in either list are left out.
 */
class AnnouncementAndForceLogout(announcementList: List<*>, forceLogoutList: List<*>) {

    val announcements: List<ShowAnnouncement> = announcementList.filterIsInstance<ShowAnnouncement>()

    val forceLogoutVersions: List<ForceLogoutVersion> =
        forceLogoutList.filterIsInstance<ForceLogoutVersion>()
}
