package app.welcome

/** The exchange rate of [currency] against the shop's currency. */
data class CurrencyRate(
    val currency: String = "",
    val symbol: String = "",
    val exchangeRate: Double = 0.0,
)
