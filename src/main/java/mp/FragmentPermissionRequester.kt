package mp

import androidx.fragment.app.Fragment
import permission.PermissionRequester

/** A [PermissionRequester] for [fragment]'s host activity; made in the fragment's onCreate. */
fun FragmentPermissionRequester(fragment: Fragment): PermissionRequester =
    PermissionRequester(fragment.requireActivity())
