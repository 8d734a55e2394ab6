/*
 * Holds pending post-login present actions in a priority queue and passes them one at a time to
 * the onAction callback. Callers enqueue priority/action pairs, then call dispatchNext once per
 * step; lower priority numbers are taken first.
 */
package app.login

import referee.RefereeInsertWrapper
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import java.util.PriorityQueue

class PresentActionQueue {

    /**
     * Initial capacity is the enum size. Equal priorities, such as the two coupon dialogs, have no
     * set order between them.
     */
    private val queue = PriorityQueue<Pair<PresentPriority, PresentAction?>>(
            PresentPriority.values().size,
            PresentPriority.comparator
    )
    var onAction: ((Pair<PresentPriority, PresentAction?>) -> Unit)? = null

    enum class PresentPriority(val priority: Int) {
        EmployeeReferralCode(1),

        RegisterPresentDialog(2),

        FirstDownloadCouponDialog(3),
        FirstDownloadCouponV2Dialog(3),

        OpenCardV2PresentDialog(4),

        GoToMemberSettingsPage(5),
        LoginSuccess(5);

        companion object {
            // Lower priority values are dispatched first
            val comparator = Comparator<Pair<PresentPriority, *>> { lhs, rhs ->
                lhs.first.priority.compareTo(rhs.first.priority)
            }
        }
    }

    sealed class PresentAction {
        data class MemberPresentAction(val memberPresent: MemberPresentValidation, val action: (MemberPresentValidation) -> Unit) : PresentAction()

        data class EmployeeReferralAction(val wrapper: RefereeInsertWrapper, val action: (RefereeInsertWrapper) -> Unit) : PresentAction()
    }


    fun enqueue(action: Pair<PresentPriority, PresentAction?>) {
        queue.add(action)
    }

    fun dispatchNext() {
        if (queue.isEmpty()) return

        val next = queue.remove()
        // The entry is removed even when onAction is null, so it is lost without being dispatched.
        onAction?.invoke(next)
    }
}
