package countrypicker

import com.torlanix.data.model.brivanor.CountryCityEntity

/** Told which country the member picked. */
fun interface CountrySelectListener {
    fun onCountrySelected(country: CountryCityEntity)
}
