package model

/**
 * The Appier (QuantumGraph) SDK's settings, read from its feature switch's JSON: the app's keys
 * and which member id the SDK identifies members by.
 */
data class QuantumGraphSettings(
    val appKey: String? = null,
    val secret: String? = null,
    private val userIdType: String? = null,
) {
    /** "MemberCode" or "OuterId"; null when the settings do not say. */
    fun getUserIdType(): String? = userIdType
}
