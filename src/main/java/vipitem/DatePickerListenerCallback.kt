package vipitem

import com.torlanix.event.BrivaNorSettingDatePicker

/** Told when a date field of the member form is tapped, to open a date picker for it. */
abstract class DatePickerListenerCallback {
    abstract fun onDatePickerClicked(datePicker: BrivaNorSettingDatePicker)
}
