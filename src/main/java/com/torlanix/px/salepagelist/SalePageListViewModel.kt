package com.torlanix.px.salepagelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.EventTracker
import application.ContextProvider
import com.torlanix.R

/** The PX sale-page list's layout mode (a list or a grid); the switch (app.ui.listeners.ClickRouter) flips it. */
class SalePageListViewModel : ViewModel() {

    enum class LayoutMode { Linear, Grid }

    val contextProvider: ContextProvider = ContextProvider.getInstance()

    private val mode = MutableLiveData(LayoutMode.Linear)

    fun layoutMode(): MutableLiveData<LayoutMode> = mode

    /** Sends the switch's analytics event, labelled with the mode switched to. */
    fun sendSwitchModeEvent(label: String) {
        val context = contextProvider.context
        EventTracker.getInstance(context)
            .sendEvent(context.getString(R.string.fa_sale_page_category), context.getString(R.string.fa_sale_page_category_switch_mode), label, null, null)
    }
}
