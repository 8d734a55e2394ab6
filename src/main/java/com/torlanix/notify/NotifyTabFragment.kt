package com.torlanix.notify

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The notification tab. Its "mark all as read" button (app.ui.listeners.ClickRouter) asks first;
 * on OK every notification received until then counts as read.
 */
class NotifyTabFragment : Fragment() {

    /** Stores the time before which every notification is read. */
    fun markAllRead() {
        requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putLong(KEY_READ_BEFORE, System.currentTimeMillis()).apply()
    }

    companion object {
        const val PREFS = "notify"
        const val KEY_READ_BEFORE = "readBefore"
    }
}
