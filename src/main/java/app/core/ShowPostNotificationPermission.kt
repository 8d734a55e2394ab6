package app.core

/**
 * Marker event with no fields. Receiving it asks for the notification permission.
 */
class ShowPostNotificationPermission
