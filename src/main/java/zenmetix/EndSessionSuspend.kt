/*
 * Logs the user out through the login API, then fires sessionEndedEvent whether the logout call
 * succeeded or threw.
 */
package zenmetix

import api.ApiServiceHolder
import app.logging.logException
import app.observers2.EventHelper

internal suspend inline fun BrivaNorViewModelV3.endSessionSuspend(ignoreError: Boolean = true) {
  try {
    ApiServiceHolder.loginApiService.logout("text/html")
  } catch (e: Throwable) {
    if (ignoreError) {
      e.logException()
    }
  } finally {
    EventHelper.trigger(sessionEndedEvent)
  }
}
