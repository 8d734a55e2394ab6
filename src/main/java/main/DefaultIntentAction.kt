package main

/**
 * What MainActivity runs when no handler takes its intent: nothing is routed, so it returns false
 * (no coupon share is pending and the referral check runs).
 */
class DefaultIntentAction : () -> Boolean {

    override fun invoke(): Boolean = false

    companion object {
        @JvmField
        val INSTANCE = DefaultIntentAction()
    }
}
