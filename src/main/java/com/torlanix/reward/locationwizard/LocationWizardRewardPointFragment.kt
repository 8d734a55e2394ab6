package com.torlanix.reward.locationwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.click2.ClickHandler
import app.config.AppConfig
import com.torlanix.R

/**
 * The location wizard's reward point step: its button opens the member's reward points of the
 * shop [shopId] (argument "shopId"; the app's shop when absent).
 */
class LocationWizardRewardPointFragment : Fragment() {

    val shopId: Int
        get() = arguments?.getInt(ARG_SHOP_ID, AppConfig.AppSettings.getShopId()) ?: AppConfig.AppSettings.getShopId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(inflater.context).apply {
            setText(R.string.brivanor_event_reward_point)
            setOnClickListener(ClickHandler(this@LocationWizardRewardPointFragment))
        }

    companion object {
        const val ARG_SHOP_ID = "shopId"
    }
}
