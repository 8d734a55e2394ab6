package com.torlanix.pelsato.dotNet

import android.app.AlertDialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.zenrolor.PhoneLinkSpan
import app.zenrolor.StoreDetailDialogClickListener
import app.zenrolor.StoreDetailInflateListener
import app.zenrolor.ZenroLorLoader1
import app.ui.listeners.ClickRouter
import com.torlanix.R
import com.torlanix.data.model.newo2o.LocationListDataList
import databinding.O2oStoreDetailBinding

/**
 * A store's detail page (argument "o2oStore"): its name, address, a map button (the store on the
 * map, where Play services are available), phone number (a tap dials it) and its introduction in a
 * web view. When the introduction fails to load, a dialog offers to
 * retry or to close the page.
 */
class O2OStoreDetailFragment : Fragment() {

    var locationData: LocationListDataList? = null

    /** The store shown, as the map button (app.ui.listeners.ClickRouter) reads it. */
    val store: LocationListDataList? get() = locationData
    var binding: O2oStoreDetailBinding? = null

    /** What the load-error dialog's retry button hands to [onPositiveClick]. */
    var dialogArgument: LocationListDataList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        locationData = arguments?.getParcelable("o2oStore")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply {
            addView(ViewStub(context).apply {
                layoutResource = R.layout.o2o_store_detail
                setOnInflateListener(StoreDetailInflateListener(this@O2OStoreDetailFragment))
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ((view as ViewGroup).getChildAt(0) as ViewStub).inflate()
        val store = locationData ?: return
        val views = binding ?: return
        views.name.text = store.name
        views.address.text = store.address
        views.map.setOnClickListener(ClickRouter(this))
        val number = if (!store.tel.isNullOrEmpty()) store.tel else store.mobile
        if (!number.isNullOrEmpty()) {
            views.tel.text = SpannableString(number).apply {
                setSpan(PhoneLinkSpan(this@O2OStoreDetailFragment), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            views.tel.movementMethod = LinkMovementMethod.getInstance()
        }
        loadIntroduction()
    }

    private fun loadIntroduction() {
        val views = binding ?: return
        ZenroLorLoader1(lifecycleScope, true, this, views.introduction).load()
    }

    /** Offers to retry loading the introduction or to close the page. */
    fun showLoadError() {
        dialogArgument = locationData
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.o2o_store_detail_load_error)
            .setPositiveButton(R.string.o2o_store_detail_retry, StoreDetailDialogClickListener(this, 0))
            .setNegativeButton(R.string.o2o_store_detail_close, StoreDetailDialogClickListener(this, 1))
            .show()
    }

    /** The retry button: loads the introduction of [store] again. */
    fun onPositiveClick(store: LocationListDataList?) {
        if (store != null) loadIntroduction()
    }
}
