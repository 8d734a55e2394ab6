/*
 * Payload holding the announcement code and message for event 2.
 */
package app.core

data class ShowAnnouncement(val code: Int, val message: String)
