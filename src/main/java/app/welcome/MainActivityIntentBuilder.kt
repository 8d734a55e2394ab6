package app.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.MainActivity
import java.lang.ref.WeakReference

class MainActivityIntentBuilder(activity: WeakReference<FragmentActivity>) {
    /**
     * Read once here: if already cleared, getIntent returns null and the with* calls do nothing.
     */
    private val activity = activity.get()
    /**
     * One shared Intent, so with* changes reach getIntent.
     */
    private val mainActivityIntent by lazy {
        this.activity?.let { mainIntentActivity ->
            return@lazy Intent(mainIntentActivity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    fun getIntent(): Intent? {
        return mainActivityIntent
    }

    fun withExtras(extras: Bundle?): MainActivityIntentBuilder {
        extras?.let {
            mainActivityIntent?.putExtras(it)
        }
        return this
    }

    fun withData(data: Uri?): MainActivityIntentBuilder {
        mainActivityIntent?.data = data
        return this
    }
}
