package ixlavo

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.payments91app.sdk.wallet.TransitionType

/**
 * Brings a wallet page in over the activity's content; [TransitionType.AddStack] also puts it on
 * the back stack so back returns to the page before.
 */
object FragmentSwitcher {

    fun switchTo(
        activity: FragmentActivity,
        fragment: Fragment,
        args: Bundle?,
        transition: TransitionType,
        tag: String?,
    ) {
        if (args != null) {
            fragment.arguments = args
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, tag)
        if (transition == TransitionType.AddStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }
}
