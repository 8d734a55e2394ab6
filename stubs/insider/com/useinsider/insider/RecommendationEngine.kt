// Stand-in for the Insider SDK's RecommendationEngine (the SDK is not served): the callback its
// smart recommendations answer through.
package com.useinsider.insider

class RecommendationEngine {

    interface SmartRecommendation {
        fun onResult(response: org.json.JSONObject?, isSuccess: Boolean, recommendationType: Int, errorMessage: String?)
    }
}
