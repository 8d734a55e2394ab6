package uiconfig

import app.welcome.AbstractWelcomePageItem
import app.welcome.WelcomePageBottomBar

/** The shop's custom UI for the welcome and home pages: loads it and answers from the stored copy. */
class ConfigRepository(private val dataSource: ConfigDataSource) {

    /** Fetches the custom UI from the backend and stores it. */
    suspend fun loadCustomUiConfig() {
        dataSource.fetch()
    }

    /** The bottom bar layout; unknown names give the default bar. */
    fun getWelcomePageBottomBar(): WelcomePageBottomBar =
        WelcomePageBottomBar.values().firstOrNull { it.name == dataSource.stored().bottomBar }
            ?: WelcomePageBottomBar.Default

    /** The popups the shop shows on its home page. */
    fun getHomePagePopupItems(): List<AbstractWelcomePageItem> = dataSource.stored().homePopups

    /** The home page's navigation entries. */
    fun getHomePageNavigation(): List<String> = dataSource.stored().homeNavigation
}
