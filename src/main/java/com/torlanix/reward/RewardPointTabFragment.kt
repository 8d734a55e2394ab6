package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.core.TaskRunnable
import com.torlanix.data.model.reward.MemberRewardPoint
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetail
import com.torlanix.data.model.reward.RewardPointDetailRoot

/**
 * The member's reward points in tabs (route "com.torlanix.base.router.args.RewardPointTabFragment").
 * Each tab is a child fragment that is a [Page]; when the points arrive ([showRewardPoint]) every
 * page gets them, posted as app.core.TaskRunnable with this fragment.
 */
class RewardPointTabFragment : Fragment() {

    /** A tab of this fragment that shows the member's points. */
    interface Page {
        fun setRewardPoint(memberRewardPoint: MemberRewardPoint?, rewardPointDetail: RewardPointDetail?)
    }

    var viewPager: ViewPager? = null
        private set

    var memberRewardPointRoot: MemberRewardPointRoot? = null
        private set

    var rewardPointDetailRoot: RewardPointDetailRoot? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pager = ViewPager(inflater.context).apply {
            id = View.generateViewId()
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    this@RewardPointTabFragment.onPageSelected(position)
                }
            })
        }
        viewPager = pager
        return pager
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewPager = null
    }

    /** Keeps the shown tab in the arguments, so a recreated fragment opens it again. */
    fun onPageSelected(position: Int) {
        arguments?.putInt(ARG_TAB, position)
    }

    /** Keeps the member's points and hands them to every page. */
    fun showRewardPoint(memberRewardPointRoot: MemberRewardPointRoot?, rewardPointDetailRoot: RewardPointDetailRoot?) {
        this.memberRewardPointRoot = memberRewardPointRoot
        this.rewardPointDetailRoot = rewardPointDetailRoot
        view?.post(TaskRunnable(this))
    }

    companion object {
        const val ARG_TAB = "tab"
    }
}
