package tracking

/**
 * The older analytics session, used while the shop has not switched to the new tracker
 * (config.NyConfigV2.useNewTracker). A stand-in like [AppTracker].
 */
object LegacyAppTracker : TrackerSession()
