package security

/** The welcome screen's device check: [passed] when neither USB debugging nor root was found. */
data class SecurityCheckResult(
    val usbDebugging: Boolean,
    val rooted: Boolean,
) {
    val passed: Boolean
        get() = !usbDebugging && !rooted
}
