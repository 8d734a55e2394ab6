/*
 * Answers every intent from one fixed pair: canHandle returns its Boolean, handle returns its
 * function without calling it, and priority is 1. A null pair throws on first use.
 */
package app.core

import android.content.Intent
import kotlin.Pair as ActionPair

class IntentHandlerRule
(val mHandleIntentPair: ActionPair<Boolean, Function0<Boolean>>?) : BrivaNorBadgeState {

    override fun canHandle(intent: Intent): Boolean {
        return this.mHandleIntentPair!!.first
    }

    override fun handle(t: Intent): Function0<Boolean> {
        return this.mHandleIntentPair!!.second
    }
    override fun priority(): Int {
       return 1
    }
}
