package promotiondetail

import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import java.util.TimerTask

/** Each tick posts the page's refresh task (the period countdown) to its main-thread handler. */
class PromoteDetailTimerTask(private val fragment: PromoteDetailFragment) : TimerTask() {

    override fun run() {
        fragment.handler.post(fragment.runnable)
    }
}
