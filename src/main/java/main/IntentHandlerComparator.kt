package main

import app.core.BrivaNorBadgeState

/**
 * Orders MainActivity's intent handlers by [BrivaNorBadgeState.priority], lowest first.
 */
class IntentHandlerComparator : Comparator<BrivaNorBadgeState> {

    override fun compare(first: BrivaNorBadgeState, second: BrivaNorBadgeState): Int =
        first.priority().compareTo(second.priority())
}
