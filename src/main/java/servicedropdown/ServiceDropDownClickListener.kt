/*
 * Click handler for the service drop-down, with the action chosen by kind. Kind 0 calls
 * animTrigger right away. Any other kind defers the work with a post on the drop-down list: it
 * posts animTrigger when the content is already visible, and otherwise it first hides the content
 * and list, then posts a TaskRunnable.
 */
package servicedropdown

import android.view.View
import app.core.TaskRunnable
import com.torlanix.px.service.ServiceDropDownView

internal class ServiceDropDownClickListener(
    private val dropDown: ServiceDropDownView,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> dropDown.animTrigger()
            else -> {
                with(dropDown) {
                    if (this.binding.contentLayout.visibility == View.VISIBLE) {
                        this.binding.dropDownList.post {
                            animTrigger()
                        }
                    } else {
                        // INVISIBLE, unlike GONE, keeps both views in layout while the posted task
                        // waits to run.
                        this.binding.contentLayout.visibility = View.INVISIBLE
                        this.binding.dropDownList.visibility = View.INVISIBLE
                        this.binding.dropDownList.post(
                            TaskRunnable(this),
                        )
                    }
                }
            }
        }
    }
}
