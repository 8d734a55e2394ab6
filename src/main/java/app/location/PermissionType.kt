package app.location

/**
 * This enum defines permission types
 *
 * @property typeName The permission type name string value
 */
enum class PermissionType(val typeName: String) {

    /**
     * Location Permission
     */
    LOCATION("LOCATION"),

    /**
     * Contact Permission
     */
    READ_CONTACTS("CONTACT"),

    /**
     * UNDEFINED Permission
     */
    UNDEFINED("UNDEFINED");

    /**
     * The empty companion lets extension functions be declared on PermissionType itself.
     */
    companion object
}
