package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import navigation.RouteHelper
import route.LineLinkRoute

/**
 * A tap on the member card rows: opens the member's data page.
 */
class OpenCardClickListener(private val fragment: BrivaNorFragmentV3) : () -> Unit {
    override fun invoke() {
        RouteHelper.build(LineLinkRoute).navigate(fragment.context, null)
    }
}
