package price

import country.CountryConfig

/** The price format of a country: the decimal digits of its smallest unit. */
class PriceFormat(config: CountryConfig) {
    val decimalDigits: Int = config.decimalDigits
}
