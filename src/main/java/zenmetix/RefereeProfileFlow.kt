/*
 * Fetches a location's referee setting on the IO dispatcher and emits one RefereeProfileResult
 * into the calling flow; the result is positive with name, code and scan code URL only when the
 * call returns API0001 with a scan code URL, and negative otherwise.
 */
package zenmetix

import api.appRefereeProfile as refereeProfileFetch
import com.torlanix.data.model.referee.LocationRefereeSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import referee.RefereeProfileResult

internal suspend inline fun FlowCollector<RefereeProfileResult>.refereeProfileFlow(locationId: Int) {
  val refereeProfile: LocationRefereeSetting = withContext(Dispatchers.IO) {
    refereeProfileFetch(locationId)
  }
  val result = when (refereeProfile.returnCode) {
    LocationRefereeSetting.ReturnCode.API0001 -> {
      // A success code with a null or empty scan code URL is treated like any failure code.
      if (refereeProfile.data?.employeeProfile?.scanCodeUrl.isNullOrEmpty()) {
        RefereeProfileResult(
          false
        )
      } else {
        RefereeProfileResult(
          true,
          refereeProfile.data?.employeeProfile?.name ?: "",
          refereeProfile.data?.employeeProfile?.code ?: "",
          refereeProfile.data?.employeeProfile?.scanCodeUrl ?: ""
        )
      }
    }
    else -> RefereeProfileResult(false)
  }
  emit(result)
}
