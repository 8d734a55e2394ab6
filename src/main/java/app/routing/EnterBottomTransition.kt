/*
 * Acts as a function on an ActivityIntentBuilder that sets enter_bottom as its enter animation and
 * none_anim as its exit animation.
 */
package app.routing

import intentbuilder.ActivityIntentBuilder
import res.AnimRes

object EnterBottomTransition : (ActivityIntentBuilder) -> Unit {
    override fun invoke(builder: ActivityIntentBuilder) {
        val enter = AnimRes.enter_bottom
        val none = AnimRes.none_anim

        builder.run {
            enterAnim = enter
            exitAnim = none
        }
    }
}
