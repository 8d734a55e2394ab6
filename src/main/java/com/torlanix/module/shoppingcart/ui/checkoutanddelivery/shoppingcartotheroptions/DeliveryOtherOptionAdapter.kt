/*
 * Binds the cart's other delivery options to rows: each row is a DeliveryOptionHolder built on a
 * plain RadioButton, and every row gets the same optionClickListener passed in at construction.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import cytero.util.DeliveryTypeAdapter
import deliveryoption.DeliveryOptionHolder
import deliveryoption.DeliveryOptionWrapper

/** The other delivery options of the cart ([deliveryTypeList]), one radio row each. */
class DeliveryOtherOptionAdapter(
    private val optionClickListener: DeliveryTypeAdapter.OnDeliveryTypeSelectedListener,
) : RecyclerView.Adapter<DeliveryOptionHolder>() {

    /**
     * Callers fill this list and must notify the adapter themselves, because nothing here watches
     * it for changes.
     */
    val deliveryTypeList: MutableList<DeliveryOptionWrapper> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryOptionHolder =
        DeliveryOptionHolder(RadioButton(parent.context), optionClickListener)

    override fun onBindViewHolder(holder: DeliveryOptionHolder, position: Int) {
        holder.bind(deliveryTypeList[position])
    }

    override fun getItemCount(): Int = deliveryTypeList.size
}
