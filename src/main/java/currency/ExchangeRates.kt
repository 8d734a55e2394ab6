package currency

import app.locale.LocaleConfig
import java.math.BigDecimal

/** The exchange rate to [currency] as the welcome screen stored it in [config]; 1 when none is stored. */
fun getExchangeRate(config: LocaleConfig, currency: String): BigDecimal =
    config.currencyRates[currency]?.toBigDecimal() ?: BigDecimal.ONE
