package searchdata

import android.content.Context

/** The keywords the shopper has searched, newest first, kept in SharedPreferences. */
class SearchHistoryRepo(context: Context) {

    val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getHistories(): List<String> =
        prefs.getString(KEY_HISTORY, null)?.split(SEPARATOR)?.filter { it.isNotEmpty() }.orEmpty()

    /** Puts [keyword] first, dropping an earlier copy, and keeps at most [MAX_COUNT] keywords. */
    fun add(keyword: String) {
        if (keyword.isBlank()) return
        val histories = (listOf(keyword) + getHistories().filter { it != keyword }).take(MAX_COUNT)
        prefs.edit().putString(KEY_HISTORY, histories.joinToString(SEPARATOR)).apply()
    }

    companion object {
        private const val PREFS_NAME = "com.torlanix.search.history"
        private const val KEY_HISTORY = "histories"
        private const val SEPARATOR = "\n"
        private const val MAX_COUNT = 10
    }
}
