package countrylist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.ActionClickListener
import com.torlanix.data.model.brivanor.CountryCityEntity

/** A country row of the country list; a click hands its country to [onCountryClick]. */
class CountryListHolder(
    private val textView: TextView,
    val onCountryClick: (CountryCityEntity) -> Unit,
) : RecyclerView.ViewHolder(textView) {

    fun bind(country: CountryCityEntity) {
        textView.text = country.displayName
        textView.setOnClickListener(ActionClickListener(this, country))
    }
}
