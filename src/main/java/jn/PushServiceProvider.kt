package jn

import androidx.fragment.app.FragmentActivity
import c3.ServiceProvider
import com.torlanix.data.model.NotifyMessage

/**
 * Turns a push message into the action that opens what it points to.
 */
interface PushServiceProvider : ServiceProvider {

    /** The action for [message], or null when there is nothing to open. */
    fun createAction(message: NotifyMessage?): Action?

    /** What a push message opens. */
    interface Action {
        /** True when the action shows a dialog and so needs the window focus. */
        fun needsWindowFocus(): Boolean

        fun execute(activity: FragmentActivity)
    }
}
