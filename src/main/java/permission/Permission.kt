package permission

/** A runtime permission, by its manifest [name] (e.g. `android.permission.POST_NOTIFICATIONS`). */
data class Permission(val name: String)
