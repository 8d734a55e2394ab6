/*
 * Combines two stream results into one AnnouncementAndForceLogout by casting each to a List; a
 * value that is not a List fails with ClassCastException.
 */
package app.core

import io.reactivex.functions.BiFunction

import appstart.AnnouncementAndForceLogout

object AnnouncementAndLogoutZipper : BiFunction<Any, Any, AnnouncementAndForceLogout> {
    override fun apply(t1: Any, t2: Any): AnnouncementAndForceLogout {
        val announcementList = t1 as List<*>
        val forceLogoutList = t2 as List<*>
        return AnnouncementAndForceLogout(announcementList, forceLogoutList)
    }
}
