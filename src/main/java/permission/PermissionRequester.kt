package permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * Asks the system for runtime permissions on behalf of [activity], or of a fragment of it. It
 * registers for the result when made, in onCreate of the activity or fragment, or later for an
 * activity that has already started.
 */
class PermissionRequester private constructor(caller: ActivityResultCaller, private val host: () -> ComponentActivity) {

    constructor(activity: ComponentActivity) : this(activity, { activity })

    constructor(fragment: Fragment) : this(fragment, { fragment.requireActivity() })

    val activity: ComponentActivity get() = host()

    private var onResult: ((Map<String, Boolean>) -> Unit)? = null

    private val callback = ActivityResultCallback<Map<String, Boolean>> { result ->
        val receiver = onResult
        onResult = null
        receiver?.invoke(result)
    }

    // An activity that has already started (a fragment added later makes one for it) takes the
    // request in its result registry directly.
    private val launcher = (caller as? ComponentActivity)?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
        ?.activityResultRegistry?.register("permission.PermissionRequester#${hashCode()}", ActivityResultContracts.RequestMultiplePermissions(), callback)
        ?: caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), callback)

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** True when the user denied [permission] before and may be told why it is needed. */
    fun shouldShowRationale(permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    /** Shows the system prompt for [permissions]; [result] gets each one with whether it was granted. */
    fun launch(permissions: Array<String>, result: (Map<String, Boolean>) -> Unit) {
        onResult = result
        launcher.launch(permissions)
    }
}
