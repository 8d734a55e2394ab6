/*
 * Gets an action for a push message from the push service provider and runs it on the given
 * activity. The activity's intent extras are attached to the message first. When the action needs
 * window focus and the activity lacks it, the action waits for the first focus gain.
 */
package app.core

import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import c3.ServiceProvider
import com.torlanix.data.model.NotifyMessage
import java.lang.ref.WeakReference
import jn.PushServiceProvider
import app.cytero.PromotionSharePrefs
import rp.LazyFactory

class PushNotificationRouter(weakActivity: WeakReference<FragmentActivity>) {

    val activity: FragmentActivity? = weakActivity.get()
    val wrapper = LazyFactory.create { activity?.let { PromotionSharePrefs(it) } }

    fun handleMessage(serviceProvider: ServiceProvider?, gNotifyMessage: NotifyMessage?, activity: FragmentActivity) {

        // A null provider returns early; a non-null one is cast to PushServiceProvider, so any
        // other type throws ClassCastException.
        if (serviceProvider == null) return
        val bundle: Bundle? = activity.intent?.extras
        if (bundle != null && gNotifyMessage != null){
            gNotifyMessage.setBundle(bundle)
        }

        (serviceProvider as PushServiceProvider).createAction(gNotifyMessage)?.let {
            if (it.needsWindowFocus() && !activity.hasWindowFocus()) {
                activity.window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
                    override fun onWindowFocusChanged(hasFocus: Boolean) {
                        if (hasFocus) {
                            // The listener removes itself before executing, so later focus changes
                            // cannot run the action again.
                            activity.window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                            it.execute(activity)
                        }
                    }
                })
            } else {
                it.execute(activity)
            }
        }
    }
}
