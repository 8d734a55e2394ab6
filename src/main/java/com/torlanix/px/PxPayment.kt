package com.torlanix.px

/** PX Pay: the payment's outcome goes to its [Callback]. */
object PxPayment {
    interface Callback {
        fun onFailure()
    }
}
