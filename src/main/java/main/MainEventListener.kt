package main

import androidx.lifecycle.LiveData
import com.torlanix.ViewModelHolder
import level.MemberLevel

/**
 * What the main screen offers to its parts (home tag, home fragment, coupon dialogs): report the
 * home tag loaded, read the member level, let queued dialogs go on, queue a dialog, and watch the
 * start-up state.
 */
interface MainEventListener {

    fun showLoading()

    fun getMemberLevel(): MemberLevel

    fun reset()

    fun setListener(event: ViewModelHolder.Event)

    fun observeState(): LiveData<MainUiState>
}
