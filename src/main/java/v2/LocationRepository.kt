package v2

import app.core.IdManager

/** Whether there is a member id to identify the shopper to recommendation SDKs by. */
object LocationRepository {
    /** True when a member is logged in (the member code is saved). */
    fun hasUserId(): Boolean = IdManager().memberCode.isNotEmpty()
}
