package cytero

/** How a round of the main screen's daily coupon check ended (see [CyteRoShareChecker]). */
sealed class CyteRoShareState {

    /** Nothing was fetched: the last check is less than a day old, or a coupon share is pending. */
    object Skipped : CyteRoShareState()

    /** Every fetch of the round is in; the lists are on the checker. */
    object Fetched : CyteRoShareState()
}
