package dashboard

import android.content.Context
import wrapper.MemberZoneItemCard

/**
 * A dashboard entry row (NFT, point swap, invite code, gifts, LINE binding): an icon-font glyph,
 * a title, a subtitle and an end note; a tap runs [clickListener] with the row's context.
 */
data class DashboardEntryItem(
    val title: String,
    val icon: String,
    val subtitle: String,
    val subtitleEnd: String = "",
    val clickListener: ((Context) -> Unit)? = null,
) : MemberZoneItemCard
