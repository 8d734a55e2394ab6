/*
 * Reacts to each observed value in a way chosen by the fileType fixed at construction. For 0, the
 * value is cast to ShowDeletePhotoResult, and a short toast in the helper's context reports
 * whether the photo deletion succeeded. For any other value, it is cast to a nullable
 * TrackingEvent and its fields are forwarded to EventTracker.
 */
package zenmetix

import android.widget.Toast
import androidx.lifecycle.Observer
import app.analytics.EventTracker
import com.torlanix.R
import app.tracking.TrackingEvent
import app.ui.event.ShowDeletePhotoResult

class BrivaNorObserver(
    private val helper: PhotoCaptureHelper,
    private val fileType: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (fileType) {
            0 -> {
                if ((it as ShowDeletePhotoResult).isSuccess) {
                    Toast.makeText(
                        helper.context,
                        helper.context.getString(R.string.member_zone_delete_photo_success),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        helper.context,
                        helper.context.getString(R.string.member_zone_delete_photo_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                val data = it as TrackingEvent?
                try {
                    // A null event throws at data!!, and that exception is swallowed by the empty
                    // catch, like any exception from the tracker, so nothing is sent.
                    EventTracker.getInstance(helper.context)
                        .sendEvent(data!!.category, data.action, data.label, data.value, data.extra)
                } catch (e: Exception) {

                }
            }
        }
    }
}
