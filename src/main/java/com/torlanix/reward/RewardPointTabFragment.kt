package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import api.WebApiClient
import app.config.AppConfig
import app.core.TaskRunnable
import com.google.android.material.tabs.TabLayout
import com.torlanix.R
import com.torlanix.data.model.reward.MemberRewardPoint
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetail
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.launch
import reactive.ErrorReporter

/**
 * The member's reward points in tabs (route "com.torlanix.base.router.args.RewardPointTabFragment"):
 * the balance and the records, each a [RewardPointPageFragment], opened on the arguments' tab. The
 * points of the arguments' shop are loaded when the view is made; when they arrive ([showRewardPoint])
 * every page gets them, posted as app.core.TaskRunnable with this fragment.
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

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val titles = listOf(getString(R.string.reward_point_tab_points), getString(R.string.reward_point_tab_details))
        val pager = ViewPager(inflater.context).apply {
            id = View.generateViewId()
            adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = titles.size

                override fun getItem(position: Int): Fragment = RewardPointPageFragment.of(position)

                override fun getPageTitle(position: Int): CharSequence = titles[position]
            }
            currentItem = arguments?.getInt(ARG_TAB) ?: 0
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    this@RewardPointTabFragment.onPageSelected(position)
                }
            })
        }
        viewPager = pager
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TabLayout(context).apply { setupWithViewPager(pager) })
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The member zone's reward point row opens this with no arguments: the app's shop then.
        val shopId = arguments?.getInt("shopId", AppConfig.AppSettings.getShopId()) ?: AppConfig.AppSettings.getShopId()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val service = WebApiClient.webApiService
                showRewardPoint(unwrap(service.getMemberRewardPoint(shopId)), unwrap(service.getRewardPointDetail(shopId)))
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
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
