/*
 * Payload holding the referee binding result for referral events.
 */
package app.core

import referee.RefereeInsertWrapper

data class ShowEmployeeReferralCodeBindingPopup(val refereeInsertWrapper: RefereeInsertWrapper)
