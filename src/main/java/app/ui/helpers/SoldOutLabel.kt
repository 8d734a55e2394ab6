package app.ui.helpers

import android.widget.TextView
import com.torlanix.R

/** Shows the sold-out label on a disabled add-to-cart button, in opaque grey (ARGB 0xFF999999). */
fun TextView.applySoldOutLabel() {
    setText(R.string.btn_label_soldout)
    setTextColor(-0x666667)
}
