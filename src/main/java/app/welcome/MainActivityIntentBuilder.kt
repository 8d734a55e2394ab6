package app.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.MainActivity
import java.lang.ref.WeakReference

class MainActivityIntentBuilder(activity: WeakReference<FragmentActivity>) {
    /**
     * Read once here: if already cleared, createIntent returns null and the put/set calls do nothing.
     */
    val activity = activity.get()
    /**
     * One shared Intent, so putExtras/setData changes reach createIntent.
     */
    private val mainActivityIntent by lazy {
        this.activity?.let { mainIntentActivity ->
            return@lazy Intent(mainIntentActivity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    fun createIntent(): Intent? {
        return mainActivityIntent
    }

    fun putExtras(extras: Bundle?): MainActivityIntentBuilder {
        extras?.let {
            mainActivityIntent?.putExtras(it)
        }
        return this
    }

    fun setData(data: Uri?): MainActivityIntentBuilder {
        mainActivityIntent?.data = data
        return this
    }
}
