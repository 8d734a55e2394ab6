package app.core

import android.content.DialogInterface
import com.torlanix.MainActivity

/**
 * The close-app announcement's OK button: closes the app.
 */
class CloseAppListener(private val activity: MainActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
