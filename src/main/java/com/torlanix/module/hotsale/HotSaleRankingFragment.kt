package com.torlanix.module.hotsale

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import refresh.RefreshController

/** The shop's hot-sale ranking; reloaded when its source changes (SwitchObserver kind 9). */
class HotSaleRankingFragment : Fragment() {

    /** Reloads the ranking. */
    fun rankingViewModel(): RefreshController = ViewModelProvider(this)[RefreshController::class.java]
}
