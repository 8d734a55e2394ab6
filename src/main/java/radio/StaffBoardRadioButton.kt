package radio

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton

/** Radio button of the staff board filter; its label is the filter it selects. */
class StaffBoardRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RadioButton(context, attrs) {

    /** The filter this button selects: its label. */
    fun getData(): String? = text?.toString()
}
