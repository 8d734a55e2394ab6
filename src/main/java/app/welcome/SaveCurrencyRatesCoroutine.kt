/*
 * Fetches currency rates and replaces the locale config's rates with a map from currency to
 * exchange rate.
 */
package app.welcome

internal suspend fun WelcomeViewModel.saveCurrencyRates() {
    repository.fetchCurrencyRates().let {
        val currencyRateMap = HashMap<String, Double>()
        // If a currency appears more than once, the last rate overwrites the earlier ones.
        for ((currency, _, exchangeRate) in it) {
            currencyRateMap[currency] = exchangeRate
        }
        repository.localeConfig.currencyRates = currencyRateMap
    }
}
