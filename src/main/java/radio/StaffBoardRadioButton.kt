package radio

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton

/** Radio button of the staff board filter; it carries the filter it selects. */
class StaffBoardRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RadioButton(context, attrs) {

    private var filter: String? = null

    fun getData(): String? = filter

    /** Sets the filter this button selects and shows it as the label. */
    fun setData(filter: String?) {
        this.filter = filter
        text = filter
    }
}
