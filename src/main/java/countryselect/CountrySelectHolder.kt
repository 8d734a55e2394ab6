package countryselect

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.ActionClickListener
import com.torlanix.data.model.brivanor.CountryCityEntity
import countrypicker.CountrySelectListener

/** A row of the country picker; a click hands its [countryProfile] to the listener. */
class CountrySelectHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

    /** The country shown, once [bind] ran. */
    var countryProfile: CountryCityEntity? = null
        private set

    fun bind(country: CountryCityEntity, listener: CountrySelectListener) {
        countryProfile = country
        textView.text = country.displayName
        textView.setOnClickListener(ActionClickListener(this, listener))
    }
}
