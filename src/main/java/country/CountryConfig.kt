package country

/** A shop country's price rules: how many decimal digits its prices show. */
data class CountryConfig(val countryCode: String, val decimalDigits: Int)

/** The price rules of [countryCode]: Taiwan shows whole dollars, other countries cents. */
fun toCountryConfig(countryCode: String): CountryConfig =
    CountryConfig(countryCode, if (countryCode.equals("TW", ignoreCase = true)) 0 else 2)
