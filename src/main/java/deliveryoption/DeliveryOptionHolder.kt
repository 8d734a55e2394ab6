/*
 * Shows one delivery option as a radio button row, and hands each click, with this holder and the
 * option's wrapper, to an ActionClickListener.
 */
package deliveryoption

import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.ActionClickListener
import cytero.util.DeliveryTypeAdapter

/** A delivery option row; a click selects its option through [optionClickListener]. */
class DeliveryOptionHolder(
    private val radio: RadioButton,
    val optionClickListener: DeliveryTypeAdapter.OnDeliveryTypeSelectedListener,
) : RecyclerView.ViewHolder(radio) {

    fun bind(wrapper: DeliveryOptionWrapper) {
        radio.text = wrapper.option.name
        // The check mark is set from the option's isSelected on every bind.
        radio.isChecked = wrapper.option.isSelected
        // This replaces the listener of a reused row, so a click reports the wrapper bound last.
        radio.setOnClickListener(ActionClickListener(this, wrapper))
    }
}
