/*
 * Shows one reward point tab as a vertical list of TextViews inside a ScrollView, built in code
 * with no layout file. The tab number comes from the arguments that of sets. setRewardPoint fills
 * the list whenever the parent passes points, and onViewCreated pulls whatever points the parent
 * already holds, so points that arrive before or after the view is made are both shown.
 */
package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.data.model.reward.MemberRewardPoint
import com.torlanix.data.model.reward.RewardPointDetail

/**
 * A tab of [RewardPointTabFragment]: the member's point balance (tab 0) or the point records (tab 1),
 * one text a line.
 */
class RewardPointPageFragment : Fragment(), RewardPointTabFragment.Page {

    /**
     * Set only while the view exists; while it is null, setRewardPoint does nothing.
     */
    private var lines: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 32, 48, 32)
        }
        lines = layout
        return ScrollView(inflater.context).apply { addView(layout) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The points may have come before this page was made.
        (parentFragment as? RewardPointTabFragment)?.let { setRewardPoint(it.memberRewardPointRoot?.datum, it.rewardPointDetailRoot?.datum) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lines = null
    }

    override fun setRewardPoint(memberRewardPoint: MemberRewardPoint?, rewardPointDetail: RewardPointDetail?) {
        // A call before onCreateView or after onDestroyView returns here.
        val layout = lines ?: return
        val texts = if (requireArguments().getInt(RewardPointTabFragment.ARG_TAB) == 0) {
            listOfNotNull(memberRewardPoint?.let { getString(R.string.reward_point_total, it.totalPoint) })
        } else {
            // A null detail or list gives no lines, so the page is cleared.
            rewardPointDetail?.list.orEmpty().map { getString(R.string.reward_point_record, it.date, it.description, it.point) }
        }
        // Clearing first lets repeated calls replace the lines instead of adding to them.
        layout.removeAllViews()
        texts.forEach { layout.addView(TextView(layout.context).apply { text = it; textSize = 18f; setPadding(0, 16, 0, 16) }) }
    }

    companion object {
        /** The page of tab [tab]. */
        fun of(tab: Int) = RewardPointPageFragment().apply { arguments = bundleOf(RewardPointTabFragment.ARG_TAB to tab) }
    }
}
