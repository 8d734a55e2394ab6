package com.torlanix.module.promotion.ui.list

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * The promotion list: one tab a promotion kind, each a fragment named by class. The tabs come
 * from the shop's promotion tab list (app.observers2.SwitchObserver kind 15 adds them).
 */
class PromoteTabFragment : Fragment() {

    private val titles = ArrayList<String>()
    private val fragmentClassNames = ArrayList<String>()

    lateinit var tabLayout: TabLayout
    var viewPager: ViewPager? = null
    lateinit var pagerAdapter: FragmentStatePagerAdapter

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        tabLayout = TabLayout(context)
        pagerAdapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragmentClassNames.size

            override fun getItem(position: Int): Fragment = childFragmentManager.fragmentFactory
                .instantiate(context.classLoader, fragmentClassNames[position])

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        val pager = ViewPager(context).apply {
            id = View.generateViewId()
            adapter = pagerAdapter
        }
        viewPager = pager
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout)
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /** Adds a tab titled [title] showing a new fragment of class [fragmentClassName]. */
    fun addTab(title: String, fragmentClassName: String) {
        titles.add(title)
        fragmentClassNames.add(fragmentClassName)
    }

    /** The tab at [position] was selected: its title is reported as the screen shown. */
    fun onPageSelected(position: Int) {
        titles.getOrNull(position)?.let { AnalyticsTracker.getInstance().trackGaScreen(it) }
    }
}
