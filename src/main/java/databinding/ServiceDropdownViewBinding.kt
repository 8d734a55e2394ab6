package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R

/**
 * The views of the service drop-down's list part (layout service_dropdown_view): the content
 * layout (its root), the dimmed overlay and the list above it.
 */
class ServiceDropdownViewBinding private constructor(
    val root: FrameLayout,
    val contentLayout: FrameLayout,
    val dropDownList: RecyclerView,
    val overlay: View,
) {

    companion object {
        /** Inflates the layout into [parent] and binds its views. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ServiceDropdownViewBinding {
            val root = inflater.inflate(R.layout.service_dropdown_view, parent, false) as FrameLayout
            parent.addView(root)
            return ServiceDropdownViewBinding(
                root,
                root,
                root.findViewById(R.id.drop_down_list),
                root.findViewById(R.id.overlay),
            )
        }
    }
}
