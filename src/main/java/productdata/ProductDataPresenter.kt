package productdata

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import productmodel.ProductData

/** Acts on clicks in a product's info section: copies texts and shows an item in full. */
class ProductDataPresenter(private val context: Context) {

    /** Puts [text] on the clipboard and says so. */
    fun copyText(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** Shows [data] with its title in a dialog. */
    fun onDataClick(data: ProductData) {
        AlertDialog.Builder(context)
            .setTitle(data.title)
            .setMessage(data.text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
