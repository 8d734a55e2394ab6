package app.cytero

import app.datetime.DateRangeChecker

import com.torlanix.data.model.cytero.CyteRoDetail

/**
 * Checks the detail's [StartDateTime, EndDateTime] range (Long-based).
 */
internal object CyteroDateRangeCheck : (CyteRoDetail) -> Boolean {
    override fun invoke(p1: CyteRoDetail): Boolean {
        // Start and end are passed as epoch milliseconds read from the detail's own dates.
        return DateRangeChecker.isNowWithin(p1.StartDateTime.getTimeLong(), p1.EndDateTime.getTimeLong())
    }
}
