/*
 * Contract for a screen that shows loading, resets, accepts a RouteEvent listener and exposes
 * RouteState.
 */
package app.core

import androidx.lifecycle.LiveData
import com.torlanix.RouteEvent

interface RouteTarget {
    fun showLoading()
    fun reset()
    fun setListener(listener: RouteEvent.Listener)
    fun observeState(): LiveData<RouteState>
}
