package app.core

import android.content.DialogInterface
import com.torlanix.MainActivity

/**
 * The notice announcement's OK button: the main screen's next dialog may show.
 */
class ProductCartQtyWrapper(private val activity: MainActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.mainState.dialogClosed()
    }
}
