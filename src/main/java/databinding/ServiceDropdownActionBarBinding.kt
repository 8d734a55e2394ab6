package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.torlanix.R

/**
 * The views of the service drop-down's bar (layout service_dropdown_action_bar): the arrow that
 * turns as the list opens and closes.
 */
class ServiceDropdownActionBarBinding private constructor(
    val root: LinearLayout,
    val arrowIcon: ImageView,
) {

    companion object {
        /** Inflates the layout into [parent] and binds its views. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ServiceDropdownActionBarBinding {
            val root = inflater.inflate(R.layout.service_dropdown_action_bar, parent, false) as LinearLayout
            parent.addView(root)
            return ServiceDropdownActionBarBinding(root, root.findViewById(R.id.arrow_icon))
        }
    }
}
