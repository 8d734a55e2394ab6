/*
 * Reacts to the result of a location permission request made for a CustomMapFragment. Granting
 * fine or coarse location starts location updates through the fragment's locationManagerV2, and
 * any other permission name is ignored. The rationale and settings cases both show the fragment's
 * permission snackbar. Each passes a function object that, when invoked, either runs the request
 * again or opens the app settings screen.
 */
package app.zenrolor

import android.Manifest
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.pelsato.dotNet.CustomMapFragment
import navigation.FragmentNavigator
import permission.Permission

class LocationPermissionCallback(
    val fragment: CustomMapFragment
) : PermissionHelper.Callback {
    override fun onPermissionGranted(permission: Permission) {
        when(permission.name) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                fragment.locationManagerV2.requestLocationUpdates()
            }
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                fragment.locationManagerV2.requestLocationUpdates()
            }
            else -> {
            }
        }
    }

    override fun onShowRationale(requestAgainInvokable: () -> Unit) {
        fragment.showPermissionSnackbar(
            RetryPermissionAction(requestAgainInvokable)
        )
    }

    override fun onOpenSettingsRequested() {
        fragment.showPermissionSnackbar(
            OpenAppSettingsAction(fragment)
        )
    }

    /**
     * Left empty, so a retry request shows no snackbar and sends no request, unlike
     * onShowRationale.
     */
    override fun onRetryRequested(requestAgainInvokable: () -> Unit) {
    }

    override fun onPermissionsReady() {
    }

    class OpenAppSettingsAction(
        private val fragment: CustomMapFragment
    ) : () -> Unit {
        override fun invoke() {
            FragmentNavigator.openAppSettings(
                fragment.requireActivity(),
                999
            )
        }
    }

    /**
     * Wraps the lambda that PermissionHelper supplies, so the snackbar action runs that same
     * request again.
     */
    class RetryPermissionAction(
        private val requestAgain: () -> Unit
    ) : () -> Unit {
        override fun invoke() {
            requestAgain()
        }
    }
}
