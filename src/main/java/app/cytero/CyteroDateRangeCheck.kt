/*
 * Predicate for filtering details; it is true when DateTimeUtils reports the current time inside
 * the detail's start and end millis.
 */
package app.cytero

import datetime.DateTimeUtils

import com.torlanix.data.model.cytero.CyteRoDetail

/**
 * Checks the detail's [StartDateTime, EndDateTime] range (Long-based).
 */
internal object CyteroDateRangeCheck : (CyteRoDetail) -> Boolean {
    override fun invoke(p1: CyteRoDetail): Boolean {
        return DateTimeUtils.isNowBetween(p1.StartDateTime.getTimeLong(), p1.EndDateTime.getTimeLong())
    }
}
