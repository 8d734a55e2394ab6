/*
 * Dialog button listener that opens the setting fragment's date picker again, passing the year,
 * month, day, birthday flag and target edit text stored in the given picker object.
 */
package brivanor.setting

import android.content.DialogInterface
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.alvafen.BrivaNorSettingFragment

class BrivaNorDatePickerClickListener(
    private val fragment: BrivaNorSettingFragment,
    private val datePicker: BrivaNorSettingDatePicker,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Action 0 and every other value pass the same five fields, so what happens here depends
        // neither on action nor on which button was pressed.
        when (action) {
            0 -> {
                fragment.showDatePicker(
                    datePicker.year,
                    datePicker.month,
                    datePicker.day,
                    datePicker.isBirthday,
                    datePicker.editText
                )
            }
            else -> {
                fragment.showDatePicker(
                    datePicker.year,
                    datePicker.month,
                    datePicker.day,
                    datePicker.isBirthday,
                    datePicker.editText
                )
            }
        }
    }
}
