// Stand-in for the Appier (QuantumGraph) SDK's com.quantumgraph.sdk.CompletionHandler (the SDK is
// not served): the callback a recommendation request answers through.
package com.quantumgraph.sdk

import org.json.JSONObject

interface CompletionHandler {
    fun onComplete(responseObject: JSONObject, expId: String, integration: String, integrationName: String)
}
