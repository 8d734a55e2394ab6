package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of one row of the service drop-down list (layout salepage_list_service_dropdown_item):
 * the service name and the check that marks the selected service.
 */
class ServiceDropdownItemBinding(
    val root: ConstraintLayout,
    val check: ImageView,
    val serviceText: TextView,
)
