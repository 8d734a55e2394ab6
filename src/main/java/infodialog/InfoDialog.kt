package infodialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** A dialog that shows information; its close button (app.ui.listeners.ClickRouter) dismisses it. */
class InfoDialog(context: Context) : AppCompatDialog(context)
