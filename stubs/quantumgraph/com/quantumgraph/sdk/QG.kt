// Stand-in for the Appier (QuantumGraph) analytics SDK's com.quantumgraph.sdk.QG (the SDK is not
// served); only the calls the app makes. It records the keys it was started with and sends nothing.
package com.quantumgraph.sdk

import android.app.Application

/** The SDK's entry point. */
class QG private constructor() {

    companion object {
        /** The app key the SDK was started with; null until [initializeSdk]. */
        @JvmStatic
        var appKey: String? = null
            private set

        @JvmStatic
        fun initializeSdk(application: Application, appKey: String) {
            this.appKey = appKey
        }

        @JvmStatic
        fun initializeSdk(application: Application, appKey: String, secret: String) {
            this.appKey = appKey
        }
    }
}
