package countrypicker

import android.content.Context
import androidx.appcompat.app.AlertDialog
import phonecountry.CountryData

/** A list of [data]'s countries with their dial codes; picking one tells [onSelect] and closes. */
class CountryCodePickerDialog(
    private val context: Context,
    private val data: List<CountryData>,
    private val onSelect: (CountryData) -> Unit,
) {
    fun show() {
        AlertDialog.Builder(context)
            .setItems(data.map { "${it.name} ${it.dialCode}" }.toTypedArray()) { _, which -> onSelect(data[which]) }
            .show()
    }
}
