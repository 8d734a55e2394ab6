package app.search.ui

import config.ConfigContext

/** The search page's shop settings: whether product codes can be searched. */
class SearchRepo {
    fun isCodeSearchEnabled(): Boolean = ConfigContext.preferences.getBoolean(KEY_CODE_SEARCH, false)

    companion object {
        const val KEY_CODE_SEARCH = "com.torlanix.search.code.enabled"
    }
}
