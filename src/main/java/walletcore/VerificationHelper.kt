package walletcore

import android.app.KeyguardManager
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Device verification before the wallet opens a page for the wallet user [uuid]: the device must
 * have a screen lock, and the user must have unlocked it.
 */
class VerificationHelper(private val activity: FragmentActivity, private val uuid: String) {

    private val keyguard = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    private var available = false

    /** Whether this device has a screen lock to verify with. */
    fun isEnabled(): Boolean = keyguard.isDeviceSecure

    /** Checks whether a verification can run now: a screen lock, and a wallet user to verify. */
    fun prepare() {
        available = keyguard.isDeviceSecure && uuid.isNotEmpty()
    }

    fun isAvailable(): Boolean = available

    /** Verifies the user on [fragment] before [url] opens: an unlocked secure device passes. */
    fun verify(fragment: Fragment, url: String, callback: VerifyCallback) {
        callback.onResult(fragment.isAdded && keyguard.isDeviceSecure && !keyguard.isKeyguardLocked)
    }
}
