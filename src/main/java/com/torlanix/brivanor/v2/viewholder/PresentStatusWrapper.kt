package com.torlanix.brivanor.v2.viewholder

import com.torlanix.data.model.brivanor.PresentStatus

/** The member's present statuses that the member zone keeps: the open-card ones and the birthday one. */
class PresentStatusWrapper {
    var nonVipOpenCardStatus: PresentStatus? = null
    var openCardStatus: PresentStatus? = null
    var birthdayStatus: PresentStatus? = null
}
