/*
 * Hosts the promotion detail screen. It sets up the toolbar and title, then picks a detail
 * fragment from the view model's state and swaps it into the container. The data comes either
 * straight from a parcel nested in the launching intent or from fetchPromotionDetail keyed by the
 * promotion id. Both paths end in the same observed LiveData, so fragment selection happens in one
 * place. An error event closes the screen.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import app.core.ResourceIds
import app.resources2.R
import app.ui.helpers.lazyFindActivityView
import callback.ActivityCallback
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import kotlinx.coroutines.launch
import promotiondetail.PromoteDetailState
import viewmodel.PromoteDetailViewModel
import promotiontype.PromotionType

class PromotionDetailInfoActivity : NyBaseDrawerActivity() {
    companion object {
        private const val DEFAULT_INT = 0
    }

    private val toolbar: Toolbar by lazyFindActivityView(ResourceIds.toolbar)
    private val viewModel by viewModels<PromoteDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.promotion_engine_detail_info_activity_layout)
        setSupportActionBar(toolbar)
        setActionBarTitle(resources.getString(R.string.strings_promote_promote_activity_infp))
        setActivityCallback(ActivityCallback(this))

        // The detail parcel sits inside a nested bundle, while the promotion id sits at the top
        // level of the extras; with no extras the empty bundle makes both lookups miss, and the id
        // reads as 0.
        val bundle = intent.extras ?: Bundle()
        val realBundle = bundle.getBundle(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.RealArgument"
        )
        var detailData: PromotionEngineDetailData? = realBundle?.getParcelable(
            "com.torlanix.promoteinfo.activity.data"
        )
        val promotionId = bundle.getInt(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.PromotionId"
        )
        // Each emitted state replaces the container's fragment; types other than Discount and
        // RewardPoint return early and leave the current content in place.
        viewModel.promotionDetail.observe(this) { state ->
            val fragment = when (state.type) {
                PromotionType.Discount -> DiscountInfoFragment()
                PromotionType.RewardPoint -> RewardPointFragment()
                else -> return@observe
            }
            fragment.arguments = Bundle().apply {
                // Both fragment classes read their data from this same argument key.
                putParcelable("com.torlanix.module.promotion.ui.v3.detail.discount", state.data)
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.promotion_engine_detail_info_container, fragment)
                .commit()
        }
        viewModel.errorEvent.observe(this) {
            finish()
        }

        // 已帶入活動資料時直接顯示，否則依活動編號載入
        if (detailData != null) {
            // Preloaded data skips the fetch; the type is derived from the data itself, so the
            // observer above picks the matching fragment.
            viewModel.mutablePromotionDetail.postValue(
                PromoteDetailState(PromotionType.from(detailData.promotionEngineType), detailData)
            )
        } else {
            // The fetch runs in the view model's scope, and its outcome reaches this screen only
            // through promotionDetail or errorEvent.
            viewModel.viewModelScope.launch {
                viewModel.fetchPromotionDetail(promotionId)
            }
        }
    }
}
