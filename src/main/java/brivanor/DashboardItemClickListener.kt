package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import dashboard.DashboardEntryItem
import memberitem.MemberZoneEvent
import memberzoneitem.PersonalSectionLinkItem
import navigation.FragmentNavigator
import zenmetix.BrivaNorEventHandler

/**
 * Opens what a tapped member zone row stands for: an entry row runs its own action, a custom
 * link opens its web page, a settings row goes to the member zone's event handler.
 */
class DashboardItemClickListener(private val fragment: BrivaNorFragmentV3) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val context = fragment.context ?: return
        when (item) {
            is DashboardEntryItem -> item.clickListener?.invoke(context)
            is MemberZoneEvent -> BrivaNorEventHandler(fragment)(item)
            is PersonalSectionLinkItem -> FragmentNavigator.openUrl(context, item.linkData?.Url, false)
        }
    }
}
