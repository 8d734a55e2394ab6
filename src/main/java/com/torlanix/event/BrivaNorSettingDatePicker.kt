package com.torlanix.event

import android.widget.EditText

/**
 * A tap on a date field of the member form: the field to write the picked date to, its current
 * date (month 1 to 12; zeros when it has none) and whether it is the birthday.
 */
class BrivaNorSettingDatePicker(
    val editText: EditText,
    val year: Int,
    val month: Int,
    val day: Int,
    val isBirthday: Boolean,
)
