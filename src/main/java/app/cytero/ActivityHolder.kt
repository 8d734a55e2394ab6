/*
 * Wraps a FragmentActivity and creates one PromotionSharePrefs for it at construction.
 */
package app.cytero

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity

@StabilityInferred(parameters = 0)
class ActivityHolder(val activity: FragmentActivity) {
    val presenter = PromotionSharePrefs(activity)
}
