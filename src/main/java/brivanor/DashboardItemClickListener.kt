package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import dashboard.DashboardEntryItem
import memberzoneitem.PersonalSectionLinkItem
import navigation.FragmentNavigator

/**
 * Opens what a tapped member zone row stands for: an entry row runs its own action, a custom
 * link opens its web page. Settings rows (MemberZoneEvent, AlvaFenV2Item) belong to the member
 * zone's event handler, zenmetix.BrivaNorEventHandler, which does not compile yet.
 */
class DashboardItemClickListener(private val fragment: BrivaNorFragmentV3) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val context = fragment.context ?: return
        when (item) {
            is DashboardEntryItem -> item.clickListener?.invoke(context)
            is PersonalSectionLinkItem -> FragmentNavigator.openUrl(context, item.linkData?.Url, false)
        }
    }
}
