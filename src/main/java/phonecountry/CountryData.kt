package phonecountry

/** A country the member may pick for a phone number: its [name], its [dialCode] and whether it is the shop's default. */
data class CountryData(
    val name: String,
    val dialCode: String,
    val isDefault: Boolean,
)
