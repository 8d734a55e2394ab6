/*
 * Closed set of dialog states passed to showDialog by FirstDownloadDialogPresenter. The
 * detail-carrying states allow null, and FirstDownloadV1CyteRo also carries the count of
 * first-download details.
 */
package app.cytero

import com.torlanix.data.model.cytero.CyteRoDetail

import app.couponmodel.CouponCandidate

sealed interface CyteRoDialogState {
            data class CyteRoDrawOut(val detail: CyteRoDetail?) : CyteRoDialogState
            data class FirstDownloadV1CyteRo(val detail: CyteRoDetail?, val couponNumber: Int) : CyteRoDialogState
            data class FirstDownloadV1Coupon(val couponDetail: CouponCandidate?) : CyteRoDialogState
            object Dismissed : CyteRoDialogState
            object Completed : CyteRoDialogState
}
