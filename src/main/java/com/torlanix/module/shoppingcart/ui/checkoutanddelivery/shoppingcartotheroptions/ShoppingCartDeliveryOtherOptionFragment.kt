package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DispatchingListener

/** The cart's page of other delivery options: a list where one option per delivery type is chosen. */
class ShoppingCartDeliveryOtherOptionFragment : Fragment() {

    val mAdapter = DeliveryOtherOptionAdapter(DispatchingListener(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = mAdapter
        }
}
