package com.torlanix.productbrand.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.observers2.SwitchObserver
import brandfilter.BrandFilterResult

/** The shop's brands; picking one opens its product list (app.observers2.SwitchObserver kind 26). */
class BrandListFragment : Fragment() {

    /** The brand list's state: [brandEvent] carries the brand picked, once. */
    class BrandViewModel : ViewModel() {
        val brandEvent = MutableLiveData<BrandFilterResult?>()
    }

    fun brandViewModel(): BrandViewModel = ViewModelProvider(this)[BrandViewModel::class.java]

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        brandViewModel().brandEvent.observe(viewLifecycleOwner, SwitchObserver(this))
    }
}
