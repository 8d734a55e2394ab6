package layout

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout

/** The login screen's main view, which shows the shop's layout template blocks. */
class LoginMainView(context: Context) : LinearLayout(context) {

    /** The screen the view is shown in, which opens a tapped block's link; null outside an activity. */
    val viewContext: Activity?
        get() = context as? Activity
}
