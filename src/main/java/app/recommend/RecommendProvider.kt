/*
 * Maps provider names to recommendation backends and to their on/off checks. fromValue turns a
 * stored string into an entry. createTracker builds the RecommendRepo for that entry, and
 * isEnabled asks that entry's SDK whether it is switched on.
 */
package app.recommend

import android.content.Context
import com.torlanix.thirdpartysdk.InsiderSdk
import com.torlanix.thirdpartysdk.QuantumGraphSdk
import com.torlanix.prirato.appier.AppierRecommendDataSource
import com.torlanix.prirato.insider.InsiderRepository
import prirato.repo.RecommendRepo

/**
 * Both functions use exhaustive when, so a new entry needs a case in each.
 */
enum class RecommendProvider(
    val value: String,
) {
    Insider("Insider"),
    Appier("Appier"),
    Eland("Eland"),
    Unknown("Unknown"),
    ;

    companion object {
        fun fromValue(value: String?): RecommendProvider {
            // The match is exact and case-sensitive, so null, "insider" or any unlisted string
            // yields Unknown.
            return entries.find { it.value == value } ?: Unknown
        }

        fun createTracker(provider: RecommendProvider, context: Context): RecommendRepo? {
            return when (provider) {
                Insider -> {
                    InsiderRepository(context)
                }

                Appier -> {
                    AppierRecommendDataSource(context)
                }

                // Eland and Unknown have no repository, so callers get null for them.
                Eland -> {
                    null
                }

                Unknown -> {
                    null
                }
            }
        }

        /**
         * Appier is gated by QuantumGraphSdk. Eland and Unknown return false without consulting
         * any SDK.
         */
        fun isEnabled(provider: RecommendProvider): Boolean {
            return when (provider) {
                Insider -> {
                    InsiderSdk.isEnabled()
                }

                Appier -> {
                    QuantumGraphSdk.isEnabled()
                }

                Eland -> {
                    false
                }

                Unknown -> {
                    false
                }
            }
        }
    }
}
