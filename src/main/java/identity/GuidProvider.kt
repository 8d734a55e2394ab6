package identity

/** Something that knows this device's GUID, the id the backend knows the installation by. */
interface GuidProvider {

    /** The device GUID, or an empty string or null when none is stored yet. */
    fun getGuid(): String?
}
