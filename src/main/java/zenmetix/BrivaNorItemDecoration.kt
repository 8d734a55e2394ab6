/*
 * Styles member-zone list rows during RecyclerView's offset pass. For each child it reads the
 * adapter's view type and the item's position. From these it picks a background: full, top-shaped,
 * bottom-shaped or plain white. It also shows or hides the row's divider and adds a bottom gap
 * where a group ends. Groups come from the adapter's sectionEndPosition and from scans of
 * adapter.items for card, title and event entries. Each styling branch sets both the background
 * and the divider on every path, so a reused view never keeps the previous row's look.
 */
package zenmetix

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.DrawableIds
import app.listeners.ViewUtils
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorAdapter
import com.torlanix.brivanor.v3.BrivaNorAdapter.ViewType
import memberitem.MemberZoneEvent
import wrapper.MemberZoneItemCard
import wrapper.MemberZoneItemTitle

internal class BrivaNorItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Bottom gap of 8 dp, converted to pixels once at construction and reused for every group end
     * and every card-like row.
     */
    private val spacing: Int = ViewUtils.dpToPx(context, 8.0f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With any other adapter the view and its offsets are left unchanged.
        val adapter = parent.adapter as? BrivaNorAdapter ?: return
        // ViewType.from maps the raw int back to the enum; types not listed below fall into the
        // empty else branch and get no gap or styling.
        when (BrivaNorAdapter.ViewType.from(adapter.getItemViewType(position))) {
            ViewType.LoyaltyInfo -> {
                val sectionEndPosition = adapter.sectionEndPosition
                val divider = view.findViewById<View>(R.id.divider)
                // At -1 the loyalty row is styled as a standalone block with a full background, a
                // hidden divider and a gap below; any other value makes it the top of a block that
                // continues beneath it, with no gap.
                when (sectionEndPosition) {
                    -1 -> {
                        view.background = ContextCompat.getDrawable(view.context, DrawableIds.bg_member_zone_common_item)
                        divider.visibility = View.INVISIBLE
                        outRect.bottom = spacing
                    }
                    else -> {
                        view.background = ContextCompat.getDrawable(view.context, DrawableIds.bg_member_zone_common_item_top)
                        divider.visibility = View.VISIBLE
                    }
                }
            }

            ViewType.Common, ViewType.Promotion -> {
                val sectionEndPosition = adapter.sectionEndPosition
                // This is -1 when adapter.items holds no card, so the position == lastCardPosition
                // branch can then never match.
                val lastCardPosition = adapter.items.indexOfLast { it is MemberZoneItemCard }
                // True if a title item exists anywhere in the list; it chooses between the bottom
                // and full backgrounds and between the top and white backgrounds below.
                val isBefCommonTitle = adapter.items.any { it is MemberZoneItemTitle }
                val divider = view.findViewById<View>(R.id.divider)
                // The section-end check runs first, so a row that is both the section end and the
                // last card takes that branch.
                when {
                    position == sectionEndPosition -> {
                        when (sectionEndPosition) {
                            // Example: with sectionEndPosition 5 and lastCardPosition 5, row 5
                            // gets the bottom shape if a title exists and the full shape if not, a
                            // hidden divider and a gap.
                            lastCardPosition -> {
                                when (isBefCommonTitle) {
                                    true -> view.background = ContextCompat.getDrawable(view.context, DrawableIds.bg_member_zone_common_item_bottom)
                                    else -> view.background = ContextCompat.getDrawable(view.context, DrawableIds.bg_member_zone_common_item)
                                }
                                divider.visibility = View.INVISIBLE
                                outRect.bottom = spacing
                            }

                            else -> {
                                // This is a section end that is not the last card: with no title
                                // it opens a block with the top shape, otherwise it stays plain
                                // white; the divider shows and no gap is added.
                                when (isBefCommonTitle) {
                                    false -> view.background = ContextCompat.getDrawable(view.context, DrawableIds.bg_member_zone_common_item_top)
                                    else -> view.setBackgroundColor(view.context.getColor(R.color.white))
                                }
                                divider.visibility = View.VISIBLE
                            }
                        }
                    }

                    // This is the last card but not the section end, so it closes its block:
                    // bottom shape, no divider, gap below.
                    position == lastCardPosition -> {
                        view.background = ContextCompat.getDrawable(view.context, DrawableIds.bg_member_zone_common_item_bottom)
                        divider.visibility = View.INVISIBLE
                        outRect.bottom = spacing
                    }

                    else -> {
                        // Every remaining Common or Promotion row is a middle row.
                        view.setBackgroundColor(view.context.getColor(R.color.white))
                        divider.visibility = View.VISIBLE
                    }
                }
            }

            ViewType.AlvaFenV2, ViewType.Simple -> {
                val divider = view.findViewById<View>(R.id.divider)
                // First and last event indices across the whole list, each -1 if the list has no
                // events.
                val itemFirst = adapter.items.indexOfFirst { it is MemberZoneEvent }
                val itemLast = adapter.items.indexOfLast { it is MemberZoneEvent }
                // With a single event itemFirst equals itemLast and the first branch wins, so that
                // row gets the top shape. The last row's divider is GONE rather than INVISIBLE, so
                // it takes no space, and this branch adds no gap.
                when (position) {
                    itemFirst -> {
                        view.background = ContextCompat.getDrawable(view.context, DrawableIds.bg_member_zone_common_item_top)
                        divider.visibility = View.VISIBLE
                    }
                    itemLast -> {
                        view.background = ContextCompat.getDrawable(view.context, DrawableIds.bg_member_zone_common_item_bottom)
                        divider.visibility = View.GONE
                    }
                    else -> {
                        view.setBackgroundColor(view.context.getColor(R.color.white))
                        divider.visibility = View.VISIBLE
                    }
                }
            }

            // Card-like rows only receive the gap; their background and divider are not touched.
            ViewType.Card, ViewType.SmallCard, ViewType.TradesOrder, ViewType.Dashboard -> {
                outRect.bottom = spacing
            }

            else -> {}
        }
    }
}
